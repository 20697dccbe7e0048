package game;

// The host's room settings.
final class HostSecondOptionAction implements Tickable {
    public final void update() {
        OptionsScreen.instance.switchTo(RoomScreen.instance);
    }
}
