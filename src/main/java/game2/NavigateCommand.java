package game2;

final class NavigateCommand implements Task {
   public final void execute() {
      // hardMode decides whether RoomScreen or Session is shown.
      if(!RoomScreen.hardMode) {
         Session.instance.onShow();
      } else {
         RoomScreen.instance.onShow();
      }

   }
}
