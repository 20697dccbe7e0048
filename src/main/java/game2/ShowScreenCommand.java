package game2;

/**
 * Opens the given game screen through ScreenRouter with argument 1.
 */
final class ShowScreenCommand implements Task {
    private GameScreen screen;

    ShowScreenCommand(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        ScreenRouter.open(screen, 1);
    }
}
