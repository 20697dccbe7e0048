package app;

// The host's room settings.
final class RoomSettingsAction implements Updatable2 {
    public final void update() {
        ImageHolder.instance.open(RoomScreen.instance);
    }
}
