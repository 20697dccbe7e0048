/*
 * Sets the owner's screen to mode 2, makes the menu's back command the right command and restores
 * the saved center and left commands.
 */
package app.game;

final class ApplyStateAction implements Action {
   private Player owner;

   ApplyStateAction(Player owner) {
      this.owner = owner;
   }

   public final void run() {
      owner.screen.mode = 2;
      owner.screen.rightCommand = owner.screen.menu.backCommand;
      owner.screen.centerCommand = owner.screen.savedCenterCommand;
      owner.screen.leftCommand = owner.screen.savedLeftCommand;
   }
}
