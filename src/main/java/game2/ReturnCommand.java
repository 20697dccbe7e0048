package game2;

final class ReturnCommand implements Task {
   public final void execute() {
      // Shows the content of the ItemPanel instance.
      ItemPanel.instance.content.onShow();
   }
}
