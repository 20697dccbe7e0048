/*
 * Closes the open dialog through GameCanvas.clearDialog when run.
 */
package game2;

import game.vellaRo.GameCanvas;

final class BackCommand implements Task {
   public final void execute() {
      GameCanvas.clearDialog();
   }
}
