package app;

final class NoOpAction implements Updatable2 {
   /**
    * Its update has no effect.
    */
   public final void update() {
   }
}
