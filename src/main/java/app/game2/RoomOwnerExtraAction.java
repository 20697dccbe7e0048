package app.game2;

// The host's room settings.
final class RoomOwnerExtraAction implements Task {
    public final void run() {
        SettingsScreen.instance.open(RoomScreen.instance);
    }
}
