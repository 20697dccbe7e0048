/*
 * Callback that compares each current value with its saved copy; at the first difference it asks
 * whether to save the changes, and with no difference it closes the owner at once.
 */
package app;

import app.vellaRo.MainCanvas;

final class SaveCheckAction implements Updatable2 {

   final ImageHolder owner;

   SaveCheckAction(ImageHolder owner) {
      this.owner = owner;
   }

   public final void update() {
      for (int i = 0; i < owner.savedValues.length; ++i) {
         if (owner.currentValues[i] != owner.savedValues[i]) {
            MainCanvas.showChoice(StatLabels.saveChangesPrompt(), new ConfirmSaveAction(this), new DeclineSaveAction(this));
            return;
         }
      }

      owner.close();
   }

}
