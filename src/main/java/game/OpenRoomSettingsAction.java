package game;

// The host's room settings.
final class OpenRoomSettingsAction implements Tickable {
    public final void update() {
        RoomSettingsScreen.instance.switchTo(RoomScreen.instance);
    }
}
