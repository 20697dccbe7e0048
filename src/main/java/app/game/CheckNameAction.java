/*
 * Stores the typed name in args[2] and compares it with args[1]. A match saves args[0] and args[1]
 * and closes the dialog. A mismatch only shows a message, so the dialog stays open for another
 * try. Empty text shows an OK dialog instead.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class CheckNameAction implements Action {
    private final String[] args;

    CheckNameAction(String[] args) {
        this.args = args;
    }

    @Override
    public final void run() {
        if (MainCanvas.mapData.input.getText().equals("")) {
            MainCanvas.showOkDialog(Strings.nameEmptyMessage(), new CopyStateAction());
            return;
        }
        this.args[2] = MainCanvas.mapData.input.getText();
        if (this.args[2].equals(this.args[1])) {
            RequestSender.getInstance().saveName(this.args[0], this.args[1]);
            MainCanvas.hideDialog();
            MainCanvas.showMessage(Strings.savedMessage());
            return;
        }
        MainCanvas.showMessage(Strings.mismatchMessage());
    }
}
