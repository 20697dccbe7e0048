/*
 * Action that closes the currently open dialog through MainCanvas when performed.
 */
package app.game3;

import game.cytaTro.MainCanvas;

final class BackAction implements Action {

   public final void perform() {
      MainCanvas.closeDialog();
   }
}
