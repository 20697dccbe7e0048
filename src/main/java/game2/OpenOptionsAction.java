package game2;

// From the title to the options, where the graphic level is changed.
final class OpenOptionsAction implements Task {
    OpenOptionsAction(InitAction owner) {
    }

    public final void execute() {
        OptionsScreen.instance.onShow();
    }
}
