/*
 * Checks the start screen's name and password before registering. An empty name shows an alert. An
 * empty password shows a notice whose OK moves to the password field. Otherwise
 * RetypedPasswordAction receives the password typed again.
 */
package game;

import game.selnoVo.GameCanvas;

final class RegisterAction implements Tickable {

    private LoginAction owner;
    
    RegisterAction(LoginAction owner) {
        this.owner = owner;
    }
    
    public final void update() {
        StartScreen screen = this.owner.menu;
        // The name is lower-cased and trimmed, so a name of only spaces counts as empty; the
        // password is taken exactly as typed.
        String param = screen.nameField.getText().toLowerCase().trim();
        String value = screen.valueField.getText();
        
        if (param.equals("")) {
            GameCanvas.showAlert(Strings.emptyNameMessage());
            return;
        }
        
        if (value.equals("")) {
            // A dialog is used here instead of an alert, so its OK can run OkAction and move the
            // focus.
            GameCanvas.dialog.show(Strings.emptyPasswordMessage(), null, new MenuItem("OK", new OkAction(screen)), null);
            GameCanvas.activeScreen = GameCanvas.dialog;
            return;
        }
        
        GameCanvas.inputDialog.showInputDialog(Strings.retypePasswordPrompt(), new RetypedPasswordAction(screen), new ResumeAction(), 2);
        GameCanvas.activeScreen = GameCanvas.inputDialog;
    }
    
}
