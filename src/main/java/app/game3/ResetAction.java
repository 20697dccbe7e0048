/*
 * Closes the open dialog and returns its FormAction's form to the password step, with the name
 * field locked and the password's submit command on the right soft key.
 */
package app.game3;

import game.cytaTro.MainCanvas;

// Clears the password and opens it for typing again.
final class ResetAction implements Action {
    private FormAction owner;

    ResetAction(FormAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        MainCanvas.closeDialog();
        this.owner.form.focusIndex = 1;
        this.owner.form.passwordField.setText("");
        this.owner.form.nameField.enabled = false;
        this.owner.form.passwordField.enabled = true;
        ((Menu) this.owner.form).rightCommand = this.owner.form.passwordField.submitCommand;
    }
}
