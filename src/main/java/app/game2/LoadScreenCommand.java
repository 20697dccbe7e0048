package app.game2;

final class LoadScreenCommand implements Task {
   /**
    * Asks the shared HomeScreen to reload, the same as ReloadCommand.
    */
   public final void run() {
      HomeScreen.instance.reload();
   }
}
