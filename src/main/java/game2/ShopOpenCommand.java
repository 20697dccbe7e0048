package game2;

import game.vellaRo.GameCanvas;

final class ShopOpenCommand implements Task {
   public final void execute() {
      // Disconnects first, then shows the exit prompt.
      NetClient.getInstance().disconnect();
      GameCanvas.showCancelDialog(Strings.getExitPrompt());
   }
}
