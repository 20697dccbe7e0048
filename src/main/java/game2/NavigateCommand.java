package game2;

final class NavigateCommand implements Task {
   public final void execute() {
      // inRoom decides whether the room or Session is shown.
      if(!RoomScreen.inRoom) {
         Session.instance.onShow();
      } else {
         RoomScreen.instance.onShow();
      }

   }
}
