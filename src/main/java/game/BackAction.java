package game;

// Back from a popup grid screen to the scene it was opened from.
final class BackAction implements Tickable {
    private final Screen owner;

    BackAction(Screen owner) {
        this.owner = owner;
    }

    public final void update() {
        this.owner.close();
    }
}
