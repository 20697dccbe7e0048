/*
 * Opens the sell quantity flow for the owning item grid, passing 1 to SellQuantityAction.open.
 */
package app.game;

final class OpenMenuAction implements Action {
    final ItemGridScreen owner;

    OpenMenuAction(final ItemGridScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SellQuantityAction.open(owner, 1);
    }
}
