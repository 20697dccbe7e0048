/*
 * Marks the prompt owner's confirmed flag, closes the dialog, then runs that owner's left command
 * action.
 */
package app.game3;

import game.cytaTro.MainCanvas;

final class ConfirmAction implements Action {

   private EquipPrompt owner;


   ConfirmAction(EquipPrompt owner) {
      this.owner = owner;
   }

   public final void perform() {
      this.owner.owner.confirmed = true;
      MainCanvas.closeDialog();
      ((Menu)this.owner.owner).leftCommand.action.perform();
   }
}
