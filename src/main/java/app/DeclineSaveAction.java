package app;

// Leaves the room settings without saving.
final class DeclineSaveAction implements Updatable2 {
    private final SaveCheckAction owner;

    DeclineSaveAction(SaveCheckAction owner) {
        this.owner = owner;
    }

    public final void update() {
        this.owner.owner.close();
    }
}
