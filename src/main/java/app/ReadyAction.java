package app;

// Tells the server the player is ready.
final class ReadyAction implements Updatable2 {

   ReadyAction() {
   }

   public final void update() {
      RequestSender.getInstance().setReady((byte)0);
   }
}
