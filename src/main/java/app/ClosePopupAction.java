package app;

final class ClosePopupAction implements Updatable2 {
    /**
     * Only goes back to the home screen. It closes no dialog itself.
     */
    public final void update() {
        HomeScreen.instance.goHome();
    }
}
