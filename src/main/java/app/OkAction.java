package app;

import app.vellaRo.MainCanvas;

// Closes the empty-password notice and moves to the password field.
final class OkAction implements Updatable2 {
    private final StartScreen store;

    OkAction(StartScreen store) {
        this.store = store;
    }

    public final void update() {
        MainCanvas.closeDialog();
        this.store.index = 1;
        this.store.refresh();
    }
}
