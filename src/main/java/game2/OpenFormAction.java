package game2;

// From the title to the name and password form.
final class OpenFormAction implements Task {
    private final InitAction owner;

    OpenFormAction(InitAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        StartScreen state = this.owner.owner;
        state.stage = 2;
        state.mode = 0;
        state.nameInput.enabled = true;
        state.passwordInput.enabled = true;
        state.reload();
    }
}
