package app.game3;

import game.cytaTro.MainCanvas;

final class RequestStagesAction implements Action {

   /**
    * Asks for the room's stage list, then shows a cancelable message.
    */
   public final void perform() {
      RequestSender.getInstance().requestStages();
      MainCanvas.showCancelable(Strings.resetMessage());
   }
}
