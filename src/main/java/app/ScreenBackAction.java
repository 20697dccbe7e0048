package app;

// Back from a popup grid screen to the scene it was opened from.
final class ScreenBackAction implements Updatable2 {
    private final BaseScreen owner;

    ScreenBackAction(BaseScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        this.owner.close();
    }
}
