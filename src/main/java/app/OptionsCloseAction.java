package app;

// Leaves the bag menu, which closes itself.
final class OptionsCloseAction implements Updatable2 {
    OptionsCloseAction(OptionsMenuAction owner) {
    }

    public final void update() {
    }
}
