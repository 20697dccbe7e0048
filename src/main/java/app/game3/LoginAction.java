/*
 * Checks the start screen's name and password fields, then sends a login request; a failed check
 * shows a notice and sends nothing.
 */
package app.game3;

import game.cytaTro.MainCanvas;

// Logs in with the name and password of the start screen's form.
final class LoginAction implements Action {
    final RegisterForm form;

    LoginAction(RegisterForm form) {
        this.form = form;
    }

    public final void perform() {
        // The name is lowercased and trimmed, so "  Bob " becomes "bob". The password is kept
        // exactly as typed.
        String name = this.form.nameField.getText().toLowerCase().trim();
        String password = this.form.passwordField.getText();
        // The name is checked before the password, so only the first empty field is reported.
        if (name.equals("")) {
            MainCanvas.showInfo(Strings.nameEmptyText());
            return;
        }
        // A password of only spaces is not empty here, because the password is never trimmed.
        if (password.equals("")) {
            MainCanvas.showInfo(Strings.passwordEmptyText());
            return;
        }
        // The cleaned name is saved under "user" before the request goes out.
        MathUtil.saveString("user", name);
        MainCanvas.showText(Strings.loadingText());
        RequestSender.getInstance().login(name, password);
    }
}
