/*
 * Task whose run only dismisses the current GameCanvas dialog.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class CloseMenuCommand implements Task {
   public final void run() {
      GameCanvas.closeDialog();
   }
}
