package app.game;

// Leaves the room settings without saving.
final class DiscardRoomSettingsAction implements Action {
    private final ConfirmSaveAction owner;

    DiscardRoomSettingsAction(ConfirmSaveAction owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.owner.close();
    }
}
