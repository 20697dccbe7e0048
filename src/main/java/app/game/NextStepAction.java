package app.game;

final class NextStepAction implements Action {
   /**
    * Refreshes ConfirmScreen while it is visible, otherwise GameServices.
    */
   public final void run() {
      if(!ConfirmScreen.visible) {
         GameServices.instance.refresh();
      } else {
         ConfirmScreen.instance.refresh();
      }
   }
}
