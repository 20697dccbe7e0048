package app;

/**
 * Refreshes the owner's screen.
 */
final class RefreshAction2 implements Updatable2 {

   private OptionsMenuAction owner;

   RefreshAction2(OptionsMenuAction owner) {
      this.owner = owner;
   }

   public final void update() {
      owner.screen.refresh();
   }

}
