/*
 * Checks the login form and starts a login. The name is checked first, then the password; an empty
 * one shows an OK message and stops. Otherwise the name is stored and the login request goes out
 * behind a loading message.
 */
package app.game2;

import app.cytaTro.GameCanvas;

// Logs in with the name and password of the start screen's form.
final class FirstAction implements Task {
    final LoginScreen menu;

    FirstAction(LoginScreen menu) {
        this.menu = menu;
    }

    public final void run() {
        // Only the name is lowercased and trimmed, so "  Bob " is checked and sent as "bob". The
        // password is used exactly as typed, spaces included.
        String name = this.menu.nameField.getText().toLowerCase().trim();
        String password = this.menu.passwordField.getText();
        if (name.equals("")) {
            GameCanvas.showOkDialog(Strings.enterNameMessage());
            return;
        }
        if (password.equals("")) {
            GameCanvas.showOkDialog(Strings.enterPasswordMessage());
            return;
        }
        MathUtil.saveString("user", name);
        GameCanvas.showInfoDialog(Strings.loadingMessage());
        RequestSender.instance().login(name, password);
    }
}
