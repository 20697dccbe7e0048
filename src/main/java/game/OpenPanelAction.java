/*
 * Tick action that calls PanelSwitcher.open on the owning upgrade screen with 1.
 */
package game;

final class OpenPanelAction implements Tickable{
    private UpgradeScreen owner;

    OpenPanelAction(UpgradeScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        PanelSwitcher.open(this.owner, 1);
    }
}
