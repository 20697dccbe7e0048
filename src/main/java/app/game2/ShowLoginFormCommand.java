/*
 * Switches the login screen from the title to the form: sets stage 2 and state 0, enables both
 * text fields, then resets the screen.
 */
package app.game2;

// From the title to the name and password form.
final class ShowLoginFormCommand implements Task {
    private final GraphicSettingsCommand owner;

    ShowLoginFormCommand(GraphicSettingsCommand owner) {
        this.owner = owner;
    }

    public final void run() {
        LoginScreen screen = this.owner.owner;
        screen.stage = 2;
        screen.state = 0;
        screen.nameField.active = true;
        screen.passwordField.active = true;
        screen.reset();
    }
}
