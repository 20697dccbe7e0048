package app;

import app.vellaRo.MainCanvas;

// Updatable: closes the engine and shows a cancelable prompt.
final class ShowPageAction implements Updatable2 {

   ShowPageAction() {
   }

   public final void update() {
      // The engine is closed before the prompt is shown.
      RequestSender.getInstance().close();
      MainCanvas.showCancelable(StatLabels.cancelPrompt());
   }
}
