package app.game3;

// Leaves the room settings without saving.
final class DiscardSettingsAction implements Action {
    private final SettingsBackAction owner;

    DiscardSettingsAction(SettingsBackAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.owner.close();
    }
}
