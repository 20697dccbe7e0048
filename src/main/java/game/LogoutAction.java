package game;

import game.selnoVo.GameCanvas;

// Logging out, once confirmed: the home scene closes first, then the dialog.
final class LogoutAction implements Tickable {
    public final void update() {
        HomeScreen.instance.close();
        GameCanvas.closeDialog();
    }
}
