package app.game;

// Leaves the bag menu, which closes itself.
final class CancelAction implements Action {
    CancelAction(MenuOpenAction owner) {
    }

    public final void run() {
    }
}
