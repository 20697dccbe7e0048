package app;

// Holds the battle scene for the action that gives it back its soft keys (ConfirmStateAction).
final class ModeHolder {
    final BattleScene screen;

    ModeHolder(BattleScene screen) {
        this.screen = screen;
    }
}
