package app.game;

final class ResetAction2 implements Action {
   /**
    * Requests a reset through Effects, always with the byte 0.
    */
   public final void run() {
      Effects.getInstance().requestReset((byte)0);
   }
}
