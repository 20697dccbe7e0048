/*
 * Checks the start screen's name and password, stores the name, shows a waiting dialog and sends
 * the login.
 */
package game2;

import game.vellaRo.GameCanvas;

// Logs in with the name and password of the start screen's form.
final class LoginAction implements Task {
    final StartScreen state;

    LoginAction(StartScreen state) {
        this.state = state;
    }

    public final void execute() {
        // The name is lowercased and trimmed before the empty check, so a name of only spaces
        // counts as missing.
        String name = this.state.nameInput.getText().toLowerCase().trim();
        String code = this.state.passwordInput.getText();
        if (name.equals("")) {
            GameCanvas.showMessage(Strings.nameRequired());
            return;
        }
        if (code.equals("")) {
            GameCanvas.showMessage(Strings.noCodeWarning());
            return;
        }
        // The name is saved only once both checks pass.
        GameUtil.saveString("user", name);
        GameCanvas.showInfoDialog(Strings.getExitPrompt());
        NetClient.getInstance().login(name, code);
    }
}
