package game2;

// Holds the battle scene for the command that gives it back its soft keys (ApplyPendingCommand).
final class PendingScreen {
    final IconStore screen;

    PendingScreen(IconStore screen) {
        this.screen = screen;
    }
}
