/*
 * Sends a sync message carrying byte 0 through the shared NetClient.
 */
package game2;

final class ResetCommand implements Task {
   public final void execute() {
      NetClient.getInstance().sendSync((byte)0);
   }
}
