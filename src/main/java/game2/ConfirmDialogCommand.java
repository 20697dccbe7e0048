package game2;

import game.vellaRo.GameCanvas;

final class ConfirmDialogCommand implements Task {
   final ScreenRef owner;

   ConfirmDialogCommand(ScreenRef owner) {
      this.owner = owner;
   }

   public final void execute() {
      // Opens a confirmation whose accept action is ConfirmDeleteAction.
      GameCanvas.showConfirmDialog(Strings.getConfirmPrompt(), new ConfirmDeleteAction(this));
   }
}
