/*
 * Task that checks the start screen's name and code fields before asking for confirmation. The
 * name is lowercased and trimmed, so spaces alone count as empty and show a message. An empty code
 * shows a warning dialog with OK. Otherwise the input dialog opens for ConfirmPasswordAction.
 */
package game2;

import game.vellaRo.GameCanvas;

final class RegisterAction implements Task {
    private LoginAction owner;

    RegisterAction(LoginAction ns) {
        this.owner = ns;
    }

    public final void execute() {
        StartScreen state = owner.state;
        String name = state.nameInput.getText().toLowerCase().trim();
        String code = state.passwordInput.getText();

        if (name.equals("")) {
            GameCanvas.showMessage(Strings.nameRequired());
            return;
        }
        if (code.equals("")) {
            GameCanvas.dialogs.show(Strings.noCodeWarning(), null,
                    new MenuItem("OK", new OkAction(state)), null);
            GameCanvas.activeDialog = GameCanvas.dialogs;
            return;
        }

        GameCanvas.inputDialog.openInput(Strings.confirmCodeText(), new ConfirmPasswordAction(state), new DismissAction(), 2);
        GameCanvas.activeDialog = GameCanvas.inputDialog;
    }
}
