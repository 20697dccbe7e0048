package app;

final class CloseAllAction implements Updatable2 {
    public final void update() {
        // Only goes back to the home screen. No dialog is closed here.
        HomeScreen.instance.goHome();
    }
}
