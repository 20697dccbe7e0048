package game;

final class OpenPanelAction implements Tickable{
    private Localization owner;

    OpenPanelAction(Localization owner) {
        this.owner = owner;
    }

    public final void update() {
        PanelSwitcher.open(this.owner, 1);
    }
}
