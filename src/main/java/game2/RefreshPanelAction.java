package game2;

final class RefreshPanelAction implements Task {
    private StartScreen owner;

    RefreshPanelAction(StartScreen s) {
        this.owner = s;
    }

    /**
     * Delegates entirely to reload on the owning StartScreen.
     */
    public final void execute() {
        owner.reload();
    }
}
