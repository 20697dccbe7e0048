/*
 * Task that clears the dialog and returns the start screen to password entry. It sets mode 1,
 * empties and enables the password field, locks the name field and makes its submit command the
 * right key.
 */
package game2;

import game.vellaRo.GameCanvas;

final class ResetAction implements Task {
    private ConfirmPasswordAction owner;

    ResetAction(ConfirmPasswordAction menu) {
        this.owner = menu;
    }

    public final void execute() {
        GameCanvas.clearDialog();
        owner.state.mode = 1;
        owner.state.passwordInput.setText("");
        owner.state.nameInput.enabled = false;
        owner.state.passwordInput.enabled = true;
        owner.state.rightCommand = owner.state.passwordInput.submitCommand;
    }
}
