package app;

/**
 * Shows the selected item's sockets and stats.
 */
final class RefreshAction2 implements Updatable2 {

   private OptionsMenuAction owner;

   RefreshAction2(OptionsMenuAction owner) {
      this.owner = owner;
   }

   public final void update() {
      ItemPanel.show();
   }

}
