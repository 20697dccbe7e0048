/*
 * Checks the login form, refusing an empty name or password with a message, then saves the name
 * and sends the login request.
 */
package app;

import app.vellaRo.MainCanvas;

// Logs in with the name and password of the start screen's form.
final class LoginAction implements Updatable2 {
    final StartScreen store;

    LoginAction(StartScreen store) {
        this.store = store;
    }

    public final void update() {
        // The name is lower-cased and trimmed, so " Ab " becomes "ab"; the password is used
        // exactly as typed.
        String name = this.store.nameField.getText().toLowerCase().trim();
        String password = this.store.valueField.getText();
        if (name.equals("")) {
            MainCanvas.showInfo(StatLabels.nameRequired());
            return;
        }
        if (password.equals("")) {
            MainCanvas.showInfo(StatLabels.confirmNameEmpty());
            return;
        }
        MathUtil.saveString("user", name);
        MainCanvas.showText(StatLabels.cancelPrompt());
        RequestSender.getInstance().login(name, password);
    }
}
