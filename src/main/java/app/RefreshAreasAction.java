package app;

final class RefreshAreasAction implements Updatable2 {
   private AreaListScreen screen;

   RefreshAreasAction(AreaListScreen screen) {
      this.screen = screen;
   }

   /**
    * Calls the static AreaListScreen.requestAreas; the stored screen plays no part.
    */
   public final void update() {
      AreaListScreen.requestAreas();
   }
}
