package app.game;

final class ClearListAction implements Action {
    private Inventory owner;

    ClearListAction(Inventory owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.target.entries.removeAllElements();
    }
}
