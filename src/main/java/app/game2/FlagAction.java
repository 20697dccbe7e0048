/*
 * Only raises the owning shop screen's actionRequested flag; nothing else runs.
 */
package app.game2;

final class FlagAction
implements Task {
    private ShopScreen owner;

    FlagAction(ShopScreen shopScreen) {
        this.owner = shopScreen;
    }

    public final void run() {
        this.owner.actionRequested = true;
    }
}
