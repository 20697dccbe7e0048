/*
 * Confirms a prompt: marks the owner's screen ready, hides the dialog, then runs that screen's
 * left command action.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class ConfirmAction implements Action {
   private ConfirmPromptAction owner;

   ConfirmAction(ConfirmPromptAction owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.screen.ready = true;
      // The dialog is hidden before the left command runs, so anything that command shows is not
      // closed by this call.
      MainCanvas.hideDialog();
      this.owner.screen.leftCommand.action.run();
   }
}
