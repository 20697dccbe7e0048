/*
 * Tick action that puts the screen reached through ResetHandler.getOwner back into mode 2 and
 * restores its soft keys: the right one from the menu set, and the center and left ones from saved
 * copies.
 */
package game;

final class ApplyDefaultsAction implements Tickable{
    private ResetHandler owner;

    ApplyDefaultsAction(ResetHandler owner) {
        this.owner = owner;
    }

    public final void update() {
        ResetHandler.getOwner(this.owner).screen.mode = 2;
        ResetHandler.getOwner(this.owner).screen.rightCommand = ResetHandler.getOwner(this.owner).screen.menuSet.rightItem;
        ResetHandler.getOwner(this.owner).screen.centerCommand = ResetHandler.getOwner(this.owner).screen.savedCenterCommand;
        ResetHandler.getOwner(this.owner).screen.leftCommand = ResetHandler.getOwner(this.owner).screen.savedLeftCommand;
    }
}
