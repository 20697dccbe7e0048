/*
 * Logs in from the start screen's form. It reads the name, lower-cased and trimmed, and the
 * password, and stops with a message if either is empty. Otherwise it stores the name, shows a
 * loading message and sends the login request.
 */
package app.game;

import app.selnoVo.MainCanvas;

// Logs in with the name and password of the start screen's form.
final class FirstAction implements Action {
    final InputScreen menu;

    FirstAction(InputScreen menu) {
        this.menu = menu;
    }

    public final void run() {
        String name = this.menu.nameField.getText().toLowerCase().trim();
        String password = this.menu.valueField.getText();
        if (name.equals("")) {
            MainCanvas.showMessage(Strings.emptyNameMessage());
            return;
        }
        if (password.equals("")) {
            MainCanvas.showMessage(Strings.emptyValueMessage());
            return;
        }
        // Saved under "user", which InputScreen's constructor loads back into the name field next
        // time.
        GameUtil.saveString("user", name);
        MainCanvas.showPlainMessage(Strings.loadingText());
        RequestSender.getInstance().login(name, password);
    }
}
