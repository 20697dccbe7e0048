/*
 * Closes the canvas's current dialog and does nothing else.
 */
package app.game3;

import game.cytaTro.MainCanvas;

final class HideMenuAction implements Action {
    public final void perform() {
        MainCanvas.closeDialog();
    }
}
