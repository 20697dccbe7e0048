package game;

// Leaves the room settings without saving.
final class ConfirmNoAction implements Tickable {
    private final SaveCheckAction owner;

    ConfirmNoAction(SaveCheckAction owner) {
        this.owner = owner;
    }

    public final void update() {
        this.owner.owner.exit();
    }
}
