package game2;

final class RefreshPanelAction implements Task {
    private SaveState owner;

    RefreshPanelAction(SaveState s) {
        this.owner = s;
    }

    /**
     * Delegates entirely to reload on the owning SaveState.
     */
    public final void execute() {
        owner.reload();
    }
}
