package game2;

// From the title to the options, where the graphic level is changed.
final class CancelSaveAction implements Task {
    CancelSaveAction(InitAction owner) {
    }

    public final void execute() {
        OptionsScreen.instance.onShow();
    }
}
