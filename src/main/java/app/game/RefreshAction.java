/*
 * Refreshes the inventory held by the owning MenuOpenAction when run.
 */
package app.game;

final class RefreshAction implements Action {
    private MenuOpenAction owner;

    RefreshAction(final MenuOpenAction owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.inventory.refresh();
    }
}
