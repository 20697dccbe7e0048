package game;

// Leaves the room settings without saving.
final class DiscardRoomSettingsAction implements Tickable {
    private final SaveCheckAction owner;

    DiscardRoomSettingsAction(SaveCheckAction owner) {
        this.owner = owner;
    }

    public final void update() {
        this.owner.owner.exit();
    }
}
