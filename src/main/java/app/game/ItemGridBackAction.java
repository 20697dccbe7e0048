/*
 * Closes the screen it was created with, through that screen's own close method.
 */
package app.game;

final class ItemGridBackAction implements Action {
    private final Screen owner;

    ItemGridBackAction(Screen owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.close();
    }
}
