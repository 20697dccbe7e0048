package game;

import game.selnoVo.GameCanvas;

final class AuxiliaryAction implements Tickable {
    public final void update() {
        GameCanvas.showAlert(Strings.helpText());
    }
}
