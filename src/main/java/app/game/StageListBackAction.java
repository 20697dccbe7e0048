package app.game;

final class StageListBackAction implements Action {
   /**
    * Refreshes RoomScreen while it is visible, otherwise GameServices.
    */
   public final void run() {
      if(!RoomScreen.visible) {
         GameServices.instance.refresh();
      } else {
         RoomScreen.instance.refresh();
      }
   }
}
