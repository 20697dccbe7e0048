/*
 * Task showing the Strings.notice text in an OK dialog.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class ShowErrorCommand implements Task {
   public final void run() {
      GameCanvas.showOkDialog(Strings.notice());
   }
}
