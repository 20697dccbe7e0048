/*
 * Makes the effects layer the active dialog of the main canvas.
 */
package app.game3;

import game.cytaTro.MainCanvas;

final class ShowMainAction implements Action{
    public final void perform(){
        MainCanvas.activeDialog = MainCanvas.effects;
    }
}
