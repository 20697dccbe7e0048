/*
 * Closes the owning GameMenu first and then hides the canvas dialog.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class CloseAction implements Action {

    private GameMenu owner;
    
    CloseAction(GameMenu mh) {
        this.owner = mh;
    }
    
    public final void run() {
        this.owner.close();
        MainCanvas.hideDialog();
    }
    
}
