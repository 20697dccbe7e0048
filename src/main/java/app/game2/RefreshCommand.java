/*
 * Task that resets the LoginScreen it was built with.
 */
package app.game2;

final class RefreshCommand implements Task {
   private LoginScreen owner;

   RefreshCommand(LoginScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.reset();
   }
}
