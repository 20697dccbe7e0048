package app.game;

import app.selnoVo.MainCanvas;

final class RequestStagesAction implements Action {
   /**
    * Asks for the stages, then shows a cancellable loading dialog.
    */
   public final void run() {
      RequestSender.getInstance().requestStages();
      MainCanvas.showCancelDialog(Strings.loadingText());
   }
}
