/*
 * Buy-many key action: calls QuantityUseAction.open on the owning item grid screen with 1.
 */
package game;

final class OpenMenuAction implements Tickable{
    final ItemGridScreen outer;

    OpenMenuAction(ItemGridScreen itemGridScreen) {
        this.outer = itemGridScreen;
    }

    public final void update() {
        QuantityUseAction.open(this.outer, 1);
    }
}
