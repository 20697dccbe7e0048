package app.game2;

// Leaves the bag menu, which closes itself.
final class CancelMenuAction implements Task {
    CancelMenuAction(ShowMenuCommand owner) {
    }

    public final void run() {
    }
}
