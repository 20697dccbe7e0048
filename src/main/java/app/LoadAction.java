package app;

// From the title to the options, where the graphic level is changed.
final class LoadAction implements Updatable2 {
    LoadAction(LoadGraphicAction owner) {
    }

    public final void update() {
        OptionsScreen2.instance.onResume();
    }
}
