package app.game;

final class ToggleReadyAction implements Action {
   /**
    * Toggles the player's ready state through RequestSender, always with the byte 0.
    */
   public final void run() {
      RequestSender.getInstance().toggleReady((byte)0);
   }
}
