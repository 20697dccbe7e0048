/*
 * Task that makes the shared input dialog the current GameCanvas dialog.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class ShowMainCommand implements Task {
   public final void run() {
      GameCanvas.currentDialog = GameCanvas.inputDialog;
   }
}
