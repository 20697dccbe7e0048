package app.game3;

final class ReloadAction implements Action {
    public final void perform() {
        // Refreshes the shared Dialog instance and leaves it open.
        Dialog.instance.refresh();
    }
}
