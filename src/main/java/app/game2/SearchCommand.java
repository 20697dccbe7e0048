/*
 * Checks the LoginScreen's fields before a password retype prompt. The name is lower-cased and
 * trimmed, and the password is taken as typed. An empty name gives an OK notice and an empty
 * password a popup with a LoginOkCommand item; with both filled, the input dialog opens with
 * RetypedPasswordAction.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class SearchCommand implements Task {
   private CallMenuAction owner;

   SearchCommand(CallMenuAction owner) {
      this.owner = owner;
   }

   public final void run() {
      LoginScreen screen = this.owner.owner;
      String name = screen.nameField.getText().toLowerCase().trim();
      String password = screen.passwordField.getText();
      if(name.equals("")) {
         GameCanvas.showOkDialog(Strings.enterNameMessage());
      } else if(password.equals("")) {
         GameCanvas.popupMenu.show(Strings.enterPasswordMessage(), null, new MenuItem("OK", new LoginOkCommand(screen)), null);
         GameCanvas.currentDialog = GameCanvas.popupMenu;
      } else {
         GameCanvas.inputDialog.showInput(Strings.retypePasswordPrompt(), new RetypedPasswordAction(screen), new ScreenRefreshAction(), 2);
         GameCanvas.currentDialog = GameCanvas.inputDialog;
      }
   }
}
