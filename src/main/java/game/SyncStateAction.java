package game;

import game.selnoVo.GameCanvas;

final class SyncStateAction implements Tickable{
    public final void update() {
        GameCanvas.activeScreen = GameCanvas.inputDialog;
    }
}
