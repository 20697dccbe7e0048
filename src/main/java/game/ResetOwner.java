package game;

// Holds the battle scene for the action that gives it back its soft keys (ApplyDefaultsAltAction).
final class ResetOwner {
    final BattleScreen screen;

    ResetOwner(BattleScreen screen) {
        this.screen = screen;
    }
}
