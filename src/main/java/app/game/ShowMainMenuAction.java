/*
 * Makes the map data dialog the active canvas dialog.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class ShowMainMenuAction implements Action {

    public final void run() {
        MainCanvas.activeDialog = MainCanvas.mapData;
    }

}
