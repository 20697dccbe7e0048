package game2;

final class ApplyStateCommand implements Task {
    private ItemDialog owner;

    ApplyStateCommand(ItemDialog owner) {
        this.owner = owner;
    }

    public final void execute() {
        ItemDialog.getHost(owner).screen.state = 2;
        ((BaseScreen) ItemDialog.getHost(owner).screen).rightMenu = ItemDialog.getHost(owner).screen.menuSet.rightMenu;
        ((BaseScreen) ItemDialog.getHost(owner).screen).centerMenu = ItemDialog.getHost(owner).screen.savedCenterMenu;
        ItemDialog.getHost(owner).screen.leftMenu = ItemDialog.getHost(owner).screen.savedLeftMenu;
    }
}
