/*
 * Closes the dialog and returns the start screen to an empty, editable value field, with the name
 * field locked and that field's command on the right key.
 */
package game;

import game.selnoVo.GameCanvas;

final class RetypeAction implements Tickable {

    private RetypedPasswordAction host;
    
    RetypeAction(RetypedPasswordAction host) {
        this.host = host;
    }
    
    public final void update() {
        GameCanvas.closeDialog();
        host.input.focus = 1;
        host.input.valueField.setText("");
        host.input.nameField.editable = false;
        host.input.valueField.editable = true;
        host.input.rightCommand = host.input.valueField.menuItem;
    }
    
}
