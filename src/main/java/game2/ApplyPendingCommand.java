/*
 * Task that returns the pending screen to state 2, takes the right command from its menu set and
 * restores the saved left and center commands.
 */
package game2;

final class ApplyPendingCommand implements Task {
    private PendingScreen pending;

    ApplyPendingCommand(PendingScreen pending) {
        this.pending = pending;
    }

    public final void execute() {
        pending.screen.state = 2;
        pending.screen.rightCommand = pending.screen.menuSet.rightMenu;
        pending.screen.centerCommand = pending.screen.savedCenterMenu;
        pending.screen.leftCommand = pending.screen.savedLeftMenu;
    }
}
