/*
 * Checks the owner's input screen before asking for confirmation. An empty name, after
 * lower-casing and trimming, shows a message. An empty value opens an OK dialog. Otherwise the map
 * dialog prompts for confirmation with ConfirmPasswordAction and ReturnAction and becomes active.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class TextSubmitAction implements Action {

    private FirstAction owner;
    
    TextSubmitAction(FirstAction mh) {
        this.owner = mh;
    }
    
    public final void run() {
        InputScreen screen = this.owner.menu;
        String param = screen.nameField.getText().toLowerCase().trim();
        String value = screen.valueField.getText();
        
        if (param.equals("")) {
            MainCanvas.showMessage(Strings.emptyNameMessage());
            return;
        }
        
        if (value.equals("")) {
            MainCanvas.dialog.show(Strings.emptyValueMessage(), null, new MenuItem("OK", new OkAction(screen)), null);
            MainCanvas.activeDialog = MainCanvas.dialog;
            return;
        }
        
        MainCanvas.mapData.openInputDialog(Strings.confirmInputPrompt(), new ConfirmPasswordAction(screen), new ReturnAction(), 2);
        MainCanvas.activeDialog = MainCanvas.mapData;
    }
    
}
