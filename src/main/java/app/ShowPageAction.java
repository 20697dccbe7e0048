package app;

import app.vellaRo.MainCanvas;

// Asks for the room's stage list and shows a cancelable prompt.
final class ShowPageAction implements Updatable2 {

   ShowPageAction() {
   }

   public final void update() {
      // The request goes out before the prompt is shown.
      RequestSender.getInstance().requestStages();
      MainCanvas.showCancelable(StatLabels.cancelPrompt());
   }
}
