package app.game;

import app.selnoVo.MainCanvas;

// Asks, then ends the tab.
final class QuitAction implements Action {
    public final void run() {
        MainCanvas.showConfirmDialog(Strings.quitQuestion(), new ExitGameAction());
    }
}
