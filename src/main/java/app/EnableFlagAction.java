package app;

// Updatable: sets the enabled flag.
final class EnableFlagAction implements Updatable2 {

   // Reference to flag source holder
   private FlagSource owner;

   EnableFlagAction(FlagSource owner) {
      this.owner = owner;
   }

   public final void update() {
      // Marks the holder's screen dirty and never clears it.
      this.owner.holder.screen.dirty = true;
   }
}
