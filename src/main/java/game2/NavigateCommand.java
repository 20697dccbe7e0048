package game2;

final class NavigateCommand implements Task {
   public final void execute() {
      // hardMode decides whether Difficulty or Session is shown.
      if(!Difficulty.hardMode) {
         Session.instance.onShow();
      } else {
         Difficulty.instance.onShow();
      }

   }
}
