package app.game2;

import app.cytaTro.GameCanvas;

// Closes the empty-password notice and moves to the password field.
final class LoginOkCommand implements Task {
    private final LoginScreen screen;

    LoginOkCommand(LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        GameCanvas.closeDialog();
        this.screen.state = 1;
        this.screen.reset();
    }
}
