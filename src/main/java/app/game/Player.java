package app.game;

// Holds the battle scene for the action that gives it back its soft keys (ApplyStateAction).
final class Player {
    final BattleState screen;

    Player(BattleState screen) {
        this.screen = screen;
    }
}
