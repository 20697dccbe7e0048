package app.game3;

// The host's room settings.
final class OwnerExtraAction implements Action {
    public final void perform() {
        RoomSettings.instance.open(RoomScreen.instance);
    }
}
