package app;

import app.vellaRo.MainCanvas;

final class CloseScreenAction implements Updatable2 {
    private HomeScreen owner;

    CloseScreenAction(HomeScreen owner) {
        this.owner = owner;
    }

    /**
     * Resets the owner before the dialog closes.
     */
    public final void update() {
        owner.reset();
        MainCanvas.closeDialog();
    }
}
