/*
 * Closes the screen it was built for whenever its back command runs.
 */
package app.game2;

final class InventoryBackAction implements Task {
    private final Screen owner;

    InventoryBackAction(Screen owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.close();
    }
}
