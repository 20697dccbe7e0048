package app.game2;

// OK of the re-typed password: registers the start screen's name and password if both match.
final class RetypedPasswordAction implements Task {
    final LoginScreen screen;

    RetypedPasswordAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        new RegisterAction(new String[] {this.screen.nameField.getText().toLowerCase().trim(), this.screen.passwordField.getText(), null}).run();
    }
}
