package app.game2;

final class ReloadCommand implements Action {
   /**
    * Reloads the shared Store, the same as LoadScreenCommand.
    */
   public final void run() {
      Store.instance.reload();
   }
}
