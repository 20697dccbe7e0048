package app.game2;

import app.cytaTro.GameCanvas;

// Asks, then ends the tab.
final class CallMenuBackAction implements Task {
    public final void run() {
        GameCanvas.showConfirmDialog(Strings.quitQuestion(), new QuitAction());
    }
}
