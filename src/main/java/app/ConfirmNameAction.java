/*
 * Checks a repeated entry. The typed text goes into slot 2 of the stored array, and registration
 * is sent with slots 0 and 1 only when it equals slot 1; empty input or a mismatch shows a message
 * instead.
 */
package app;

import app.vellaRo.MainCanvas;

final class ConfirmNameAction implements Updatable2 {
   private final String[] nameParts;

   ConfirmNameAction(String[] nameParts) {
      this.nameParts = nameParts;
   }

   public final void update() {
      if(MainCanvas.optionsScreen.input.getText().equals("")) {
         MainCanvas.showDialog(StatLabels.emptyInputMessage(), new SyncScoreAction());
      } else {
         this.nameParts[2] = MainCanvas.optionsScreen.input.getText();
         // The array is held by reference, so slot 2 is written even when the two texts differ.
         if(this.nameParts[2].equals(this.nameParts[1])) {
            RequestSender.getInstance().register(this.nameParts[0], this.nameParts[1]);
            MainCanvas.closeDialog();
            MainCanvas.showInfo(StatLabels.waitingMessage());
         } else {
            MainCanvas.showInfo(StatLabels.mismatchMessage());
         }
      }
   }
}
