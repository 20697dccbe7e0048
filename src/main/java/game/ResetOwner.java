package game;

// Holds the battle scene for the action that gives it back its soft keys (ApplyDefaultsAltAction).
final class ResetOwner {
    final IconSet screen;

    ResetOwner(IconSet screen) {
        this.screen = screen;
    }
}
