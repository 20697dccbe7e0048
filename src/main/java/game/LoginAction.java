/*
 * Checks the login form, remembers the name and sends the login request behind a loading dialog.
 */
package game;

import game.selnoVo.GameCanvas;

// Logs in with the name and password of the start screen's form.
final class LoginAction implements Tickable {
    final StartScreen menu;

    LoginAction(StartScreen menu) {
        this.menu = menu;
    }

    public final void update() {
        // Only the name is lowercased and trimmed; the password is sent as typed.
        String name = this.menu.nameField.getText().toLowerCase().trim();
        String password = this.menu.valueField.getText();
        // The name is checked first, so an empty form shows only the name message.
        if (name.equals("")) {
            GameCanvas.showAlert(Strings.emptyNameMessage());
            return;
        }
        if (password.equals("")) {
            GameCanvas.showAlert(Strings.emptyPasswordMessage());
            return;
        }
        MathUtil.saveString("user", name);
        GameCanvas.infoDialog(Strings.loadingMessage());
        RequestSender.getInstance().login(name, password);
    }
}
