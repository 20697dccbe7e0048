package app.game2;

// Leaves the room settings without saving.
final class SaveNoAction implements Task {
    private final SaveConfirmAction owner;

    SaveNoAction(SaveConfirmAction owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.owner.close();
    }
}
