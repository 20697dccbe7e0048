package game2;

final class ApplyPendingCommand implements Task {
    private PendingScreen pending;

    ApplyPendingCommand(PendingScreen pending) {
        this.pending = pending;
    }

    public final void execute() {
        pending.screen.state = 2;
        ((BaseScreen) pending.screen).rightMenu = pending.screen.menuSet.rightMenu;
        ((BaseScreen) pending.screen).centerMenu = pending.screen.savedCenterMenu;
        pending.screen.leftMenu = pending.screen.savedLeftMenu;
    }
}
