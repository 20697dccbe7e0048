/*
 * Action that closes the canvas's current dialog when performed.
 */
package app.game3;

import game.cytaTro.MainCanvas;

public final class CloseDialogAction implements Action {
    public void perform() {
        MainCanvas.closeDialog();
    }
}
