package app;

final class RefreshMapAction implements Updatable2 {

   RefreshMapAction() {
   }

   /**
    * Refreshes the icon loader's view.
    */
   public final void update() {
      IconLoader.instance.refresh();
   }

}
