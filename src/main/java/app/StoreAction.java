package app;

import app.vellaRo.MainCanvas;

// Updatable: stores the current option value and shows an info message.
final class StoreAction implements Updatable2 {

   StoreAction() {
   }

   public final void update() {
      // Stores the options form value, then shows the message.
      RequestSender.getInstance().leaveRoom(MainCanvas.optionsScreen.form.getValue());
      MainCanvas.showInfo(StatLabels.messageText());
   }
}
