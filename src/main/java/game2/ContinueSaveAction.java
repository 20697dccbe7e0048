package game2;

// From the title to the name and password form.
final class ContinueSaveAction implements Task {
    private final InitAction owner;

    ContinueSaveAction(InitAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        SaveState state = this.owner.owner;
        state.stage = 2;
        state.mode = 0;
        state.nameInput.enabled = true;
        state.codeInput.enabled = true;
        state.reload();
    }
}
