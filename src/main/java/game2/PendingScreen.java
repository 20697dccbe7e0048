package game2;

// Holds the battle scene for the command that gives it back its soft keys (ApplyPendingCommand).
final class PendingScreen {
    final BattleScreen screen;

    PendingScreen(BattleScreen screen) {
        this.screen = screen;
    }
}
