/*
 * Task that sets the screen of the item dialog's host to state 2, takes the right command from its
 * menu set and restores the saved left and center commands.
 */
package game2;

final class ApplyStateCommand implements Task {
    private ItemDialog owner;

    ApplyStateCommand(ItemDialog owner) {
        this.owner = owner;
    }

    public final void execute() {
        // The host is looked up again through getHost for each of the four assignments.
        ItemDialog.getHost(owner).screen.state = 2;
        ItemDialog.getHost(owner).screen.rightCommand = ItemDialog.getHost(owner).screen.menuSet.rightMenu;
        ItemDialog.getHost(owner).screen.centerCommand = ItemDialog.getHost(owner).screen.savedCenterMenu;
        ItemDialog.getHost(owner).screen.leftCommand = ItemDialog.getHost(owner).screen.savedLeftMenu;
    }
}
