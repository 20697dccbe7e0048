package game;

// OK of the re-typed password: registers the start screen's name and password if both match.
final class RetypedPasswordAction implements Tickable {
    final StartScreen input;

    RetypedPasswordAction(StartScreen input) {
        this.input = input;
    }

    public final void update() {
        new CheckPasswordAction(new String[] {this.input.nameField.getText().toLowerCase().trim(), this.input.valueField.getText(), null}).update();
    }
}
