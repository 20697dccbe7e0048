package game;

// From the title to the options, where the graphic level is changed.
final class GraphicAction implements Tickable {
    GraphicAction(SetupScreenAction owner) {
    }

    public final void update() {
        SettingsScreen.instance.onEnter();
    }
}
