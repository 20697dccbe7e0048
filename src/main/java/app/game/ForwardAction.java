package app.game;

final class ForwardAction implements Action {
   /**
    * Only refreshes the view of the shared ItemStore.
    */
   public final void run() {
      ItemStore.instance.view.refresh();
   }
}
