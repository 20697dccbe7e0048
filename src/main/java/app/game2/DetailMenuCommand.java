package app.game2;

// Holds the battle scene for the action that gives it back its soft keys (RestoreStateAction).
final class DetailMenuCommand {
    final BattleScreen screen;

    DetailMenuCommand(BattleScreen screen) {
        this.screen = screen;
    }
}
