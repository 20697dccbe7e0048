package app;

final class SetIndexAction implements Updatable2 {
   private OpenItemListAction panel;
   private final int index;

   SetIndexAction(OpenItemListAction panel, int index) {
      this.panel = panel;
      this.index = index;
   }

   public final void update() {
      // Stores the chosen index as the owner's page, then rebuilds its menu.
      this.panel.owner.page = this.index;
      this.panel.owner.rebuildMenu();
   }
}
