package game2;

// OK of the re-typed password: registers the start screen's name and password if both match.
final class ConfirmPasswordAction implements Task {
    final StartScreen state;

    ConfirmPasswordAction(StartScreen state) {
        this.state = state;
    }

    public final void execute() {
        new ConfirmNameAction(new String[] {this.state.nameInput.getText().toLowerCase().trim(), this.state.passwordInput.getText(), null}).execute();
    }
}
