package game2;

import game.vellaRo.GameCanvas;

final class ConfirmCommand implements Task {
   private DialogContext holder;

   ConfirmCommand(DialogContext holder) {
      this.holder = holder;
   }

   public final void execute() {
      // initialized is set before the left soft key command runs, so that command sees it.
      holder.screen.initialized = true;
      GameCanvas.clearDialog();
      holder.screen.leftCommand.command.execute();
   }
}
