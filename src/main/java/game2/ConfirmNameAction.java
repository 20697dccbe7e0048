/*
 * Checks a name typed into the input dialog: args[2] receives the text, and only when it equals
 * args[1] are args[0] and args[1] passed to NetClient.setPlayerName.
 */
package game2;

import game.vellaRo.GameCanvas;

final class ConfirmNameAction implements Task {
    private final String[] args;

    ConfirmNameAction(String[] params) {
        this.args = params;
    }

    @Override
    public final void execute() {
        // Empty input stops here with the empty-name message and leaves args unchanged.
        if (GameCanvas.inputDialog.input.getText().equals("")) {
            GameCanvas.showOkDialog(Strings.emptyNameMessage(), new CopyStateCommand());
            return;
        }

        this.args[2] = GameCanvas.inputDialog.input.getText();
        if (this.args[2].equals(this.args[1])) {
            NetClient.getInstance().setPlayerName(this.args[0], this.args[1]);
            GameCanvas.clearDialog();
            GameCanvas.showMessage(Strings.savedMessage());
        } else {
            GameCanvas.showMessage(Strings.mismatchMessage());
        }
    }
}
