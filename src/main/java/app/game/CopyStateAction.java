/*
 * Makes the canvas's map data the active dialog when run.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class CopyStateAction implements Action {
   CopyStateAction() {
   }

   public final void run() {
      MainCanvas.activeDialog = MainCanvas.mapData;
   }
}
