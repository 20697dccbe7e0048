package app;

final class FlushAction implements Updatable2 {
   private AreaListScreen screen;

   FlushAction(AreaListScreen screen) {
      this.screen = screen;
   }

   /**
    * Calls the static AreaListScreen.requestAreas; the stored screen plays no part.
    */
   public final void update() {
      AreaListScreen.requestAreas();
   }
}
