package game;

// OK of the re-typed password: registers the start screen's name and password if both match.
final class Scene implements Tickable {
    final StartScreen input;

    Scene(StartScreen input) {
        this.input = input;
    }

    public final void update() {
        new CheckPasswordAction(new String[] {this.input.nameField.getText().toLowerCase().trim(), this.input.valueField.getText(), null}).update();
    }
}
