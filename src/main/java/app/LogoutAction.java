/*
 * Resets the home screen through reset, then closes the current dialog via MainCanvas.
 */
package app;

import app.vellaRo.MainCanvas;

final class LogoutAction implements Updatable2 {
    private HomeScreen owner;

    LogoutAction(HomeScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        owner.reset();
        MainCanvas.closeDialog();
    }
}
