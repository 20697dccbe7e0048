package app.game2;

// From the title to the options, where the graphic level is changed.
final class ShowOptionsCommand implements Task {
    ShowOptionsCommand(GraphicSettingsCommand owner) {
    }

    public final void run() {
        OptionsScreen.selected.show();
    }
}
