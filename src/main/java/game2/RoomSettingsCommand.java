package game2;

// The host's room settings.
final class RoomSettingsCommand implements Task {
    public final void execute() {
        Assets.instance.show(RoomScreen.instance);
    }
}
