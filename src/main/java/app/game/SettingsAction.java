package app.game;

// The host's room settings.
final class SettingsAction implements Action {
    public final void run() {
        SettingsScreen.instance.open(RoomScreen.instance);
    }
}
