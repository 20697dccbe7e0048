/*
 * Calls the held StartScreen's refresh when run.
 */
package app;

final class RefreshAction implements Updatable2 {
    private StartScreen owner;

    RefreshAction(StartScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        owner.refresh();
    }
}
