package app;

import app.vellaRo.MainCanvas;

// Asks, then ends the tab.
final class AskQuitAction implements Updatable2 {
    public final void update() {
        MainCanvas.showYesNo(StatLabels.quitQuestion(), new QuitAction());
    }
}
