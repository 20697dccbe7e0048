package game2;

// Back from a popup screen to the scene it was opened from.
final class ShowPanelAction implements Task {
    private final BaseScreen2 owner;

    ShowPanelAction(BaseScreen2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.close();
    }
}
