package app;

// Tells the server the player is ready.
final class ResetSlotAction implements Updatable2 {

   ResetSlotAction() {
   }

   public final void update() {
      RequestSender.getInstance().setReady((byte)0);
   }
}
