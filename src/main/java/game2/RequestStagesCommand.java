package game2;

import game.vellaRo.GameCanvas;

final class RequestStagesCommand implements Task {
   public final void execute() {
      // Asks for the room's stage list, then shows the loading prompt.
      NetClient.getInstance().requestOpen();
      GameCanvas.showCancelDialog(Strings.getExitPrompt());
   }
}
