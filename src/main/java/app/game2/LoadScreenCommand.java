package app.game2;

final class LoadScreenCommand implements Task {
   /**
    * Asks the shared Store to reload, the same as ReloadCommand.
    */
   public final void run() {
      Store.instance.reload();
   }
}
