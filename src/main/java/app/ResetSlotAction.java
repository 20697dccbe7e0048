package app;

// Updatable: sets the engine state to 0.
final class ResetSlotAction implements Updatable2 {

   ResetSlotAction() {
   }

   public final void update() {
      // Only the engine state changes. Nothing else is touched.
      RequestSender.getInstance().setState((byte)0);
   }
}
