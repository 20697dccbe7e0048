package app;

// Leaving the room, once confirmed.
final class ConfirmOpenOptionsAction implements Updatable2 {
    ConfirmOpenOptionsAction(OpenOptionsAction owner) {
    }

    public final void update() {
        new StoreAction().update();
    }
}
