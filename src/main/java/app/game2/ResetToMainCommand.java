/*
 * Closes the dialog and puts the RetypedPasswordAction's screen back to state 1, with an empty
 * password field holding focus and the right command taken from that field.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class ResetToMainCommand implements Task {
   private RetypedPasswordAction owner;

   ResetToMainCommand(RetypedPasswordAction owner) {
      this.owner = owner;
   }

   public final void run() {
      GameCanvas.closeDialog();
      this.owner.screen.state = 1;
      this.owner.screen.passwordField.setText("");
      this.owner.screen.nameField.active = false;
      this.owner.screen.passwordField.active = true;
      this.owner.screen.rightCommand = this.owner.screen.passwordField.command;
   }
}
