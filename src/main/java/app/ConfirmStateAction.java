/*
 * Callback with the same effect as ApplyStateAction, but reaching the screen directly through its
 * holder: mode 2, back command as cancel, saved menus restored.
 */
package app;

final class ConfirmStateAction implements Updatable2 {

   private ModeHolder owner;

   ConfirmStateAction(ModeHolder owner) {
      this.owner = owner;
   }

   public final void update() {
      owner.screen.mode = 2;
      owner.screen.cancelItem = owner.screen.panel.backCommand;
      owner.screen.menuItem = owner.screen.savedMenu;
      owner.screen.menuLeft = owner.screen.savedLeftMenu;
   }

}
