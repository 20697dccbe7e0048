package app.game3;

final class ReloadAction implements Action {
    public final void perform() {
        // Refreshes the shared HomeScreen instance and leaves it open.
        HomeScreen.instance.refresh();
    }
}
