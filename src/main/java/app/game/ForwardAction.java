package app.game;

final class ForwardAction implements Action {
   /**
    * Only refreshes the view of the shared GuideScreen.
    */
   public final void run() {
      GuideScreen.instance.view.refresh();
   }
}
