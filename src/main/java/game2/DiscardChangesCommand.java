package game2;

// Leaves the room settings without saving.
final class DiscardChangesCommand implements Task {
    private final SaveCheckCommand owner;

    DiscardChangesCommand(SaveCheckCommand owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.form.close();
    }
}
