package game;

import game.selnoVo.GameCanvas;

// Asks, then ends the tab.
final class QuitAction implements Tickable {
    public final void update() {
        GameCanvas.showConfirm(Strings.quitQuestion(), new ExitAction());
    }
}
