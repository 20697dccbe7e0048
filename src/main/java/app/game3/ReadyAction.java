/*
 * Reports the player's ready state to the server through RequestSender.
 */
package app.game3;

final class ReadyAction implements Action {

   /**
    * Always picks option 0.
    */
   public final void perform() {
      RequestSender.getInstance().setReady((byte)0);
   }
}
