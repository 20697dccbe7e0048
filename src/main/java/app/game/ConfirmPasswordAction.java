package app.game;

// OK of the re-typed password: registers the start screen's name and password if both match.
final class ConfirmPasswordAction implements Action {
    final InputScreen input;

    ConfirmPasswordAction(InputScreen input) {
        this.input = input;
    }

    public final void run() {
        new CheckNameAction(new String[] {this.input.nameField.getText().toLowerCase().trim(), this.input.valueField.getText(), null}).run();
    }
}
