/*
 * Tick action that calls refresh on the screen held by its owner.
 */
package game;

final class RefreshAction implements Tickable{
    private RefreshTarget owner;

    RefreshAction(RefreshTarget owner) {
        this.owner = owner;
    }

    public final void update() {
        this.owner.screen.refresh();
    }
}
