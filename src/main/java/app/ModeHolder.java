package app;

// Holds the battle scene for the action that gives it back its soft keys (ConfirmStateAction).
final class ModeHolder {
    final IconLoader screen;

    ModeHolder(IconLoader screen) {
        this.screen = screen;
    }
}
