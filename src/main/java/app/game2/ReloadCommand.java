package app.game2;

final class ReloadCommand implements Task {
   /**
    * Reloads the shared Store, the same as LoadScreenCommand.
    */
   public final void run() {
      Store.instance.reload();
   }
}
