/*
 * The typed text goes into slot 2 of the array shared with the caller. Empty text shows an error
 * whose action is BackToInputAction, a match with slot 1 sends register with slots 0 and 1, and a
 * mismatch only shows a message.
 */
package app.game3;

import game.cytaTro.MainCanvas;

final class ConfirmNameAction implements Action {
    private final String[] names;

    ConfirmNameAction(String[] source) {
        names = source;
    }

    public final void perform() {
        if (MainCanvas.effects.input.getText().equals("")) {
            MainCanvas.showDialog(Strings.nameEmptyMessage(), new BackToInputAction());
        } else {
            names[2] = MainCanvas.effects.input.getText();
            if (names[2].equals(names[1])) {
                RequestSender.getInstance().register(names[0], names[1]);
                MainCanvas.closeDialog();
                MainCanvas.showInfo(Strings.doneMessage());
            } else {
                MainCanvas.showInfo(Strings.mismatchMessage());
            }
        }
    }
}
