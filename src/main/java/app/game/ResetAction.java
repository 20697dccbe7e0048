/*
 * Hides the dialog and returns the input screen to its value field: focus moves to 1, the value is
 * emptied and becomes the only editable field, and its menu item becomes the right command.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class ResetAction implements Action {

    private ConfirmPasswordAction host;
    
    ResetAction(ConfirmPasswordAction host) {
        this.host = host;
    }
    
    public final void run() {
        MainCanvas.hideDialog();
        host.input.focus = 1;
        host.input.valueField.setText("");
        host.input.nameField.editable = false;
        host.input.valueField.editable = true;
        host.input.rightCommand = host.input.valueField.menuItem;
    }
    
}
