package app.game;

final class ResumeStateAction implements Action {
    private StateMachine owner;

   ResumeStateAction(StateMachine owner) {
      this.owner = owner;
   }

   public final void run() {
      StateMachine.getOwner(owner).screen.mode = 2;
      ((Scene)StateMachine.getOwner(owner).screen).rightCommand = StateMachine.getOwner(owner).screen.menu.backCommand;
      ((Scene)StateMachine.getOwner(owner).screen).centerCommand = StateMachine.getOwner(owner).screen.savedCenterCommand;
      StateMachine.getOwner(owner).screen.leftCommand = StateMachine.getOwner(owner).screen.savedLeftCommand;
   }
}
