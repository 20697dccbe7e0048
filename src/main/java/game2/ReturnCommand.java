package game2;

final class ReturnCommand implements Task {
   public final void execute() {
      // Shows the content of the guide.
      GuideScreen.instance.content.onShow();
   }
}
