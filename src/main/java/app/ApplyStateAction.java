/*
 * Callback that reaches the owner's holder through ModeController.getHolder and puts its screen in
 * mode 2, making the panel's back command the cancel item and restoring the saved menu and left
 * menu.
 */
package app;

final class ApplyStateAction implements Updatable2 {

   private ModeController owner;

   ApplyStateAction(ModeController owner) {
      this.owner = owner;
   }

   public final void update() {
      ModeController.getHolder(owner).screen.mode = 2;
      ModeController.getHolder(owner).screen.cancelItem = ModeController.getHolder(owner).screen.panel.backCommand;
      ModeController.getHolder(owner).screen.menuItem = ModeController.getHolder(owner).screen.savedMenu;
      ModeController.getHolder(owner).screen.menuLeft = ModeController.getHolder(owner).screen.savedLeftMenu;
   }

}
