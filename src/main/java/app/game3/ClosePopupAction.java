/*
 * Closes whichever dialog is open on the main canvas when performed.
 */
package app.game3;

import game.cytaTro.MainCanvas;

final class ClosePopupAction implements Action{
    public final void perform(){
        MainCanvas.closeDialog();
    }
}
