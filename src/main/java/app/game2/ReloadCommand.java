package app.game2;

final class ReloadCommand implements Task {
   /**
    * Reloads the shared HomeScreen, the same as LoadScreenCommand.
    */
   public final void run() {
      HomeScreen.instance.reload();
   }
}
