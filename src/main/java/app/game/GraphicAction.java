package app.game;

// From the title to the options, where the graphic level is changed.
final class GraphicAction implements Action {
    GraphicAction(SetupScreenAction owner) {
    }

    public final void run() {
        OptionsScreen.instance.onEnter();
    }
}
