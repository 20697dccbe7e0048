package app.game;

// Leaves the room settings without saving.
final class CloseDialogAction implements Action {
    private final ConfirmSaveAction owner;

    CloseDialogAction(ConfirmSaveAction owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.owner.close();
    }
}
