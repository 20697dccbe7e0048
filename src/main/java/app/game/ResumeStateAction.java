/*
 * Reaches the screen through StateMachine.getOwner, sets mode 2, makes the menu's back command the
 * right command and restores the saved center and left commands.
 */
package app.game;

final class ResumeStateAction implements Action {
   private StateMachine owner;

   ResumeStateAction(StateMachine owner) {
      this.owner = owner;
   }

   public final void run() {
      StateMachine.getOwner(owner).screen.mode = 2;
      StateMachine.getOwner(owner).screen.rightCommand = StateMachine.getOwner(owner).screen.menu.backCommand;
      StateMachine.getOwner(owner).screen.centerCommand = StateMachine.getOwner(owner).screen.savedCenterCommand;
      StateMachine.getOwner(owner).screen.leftCommand = StateMachine.getOwner(owner).screen.savedLeftCommand;
   }
}
