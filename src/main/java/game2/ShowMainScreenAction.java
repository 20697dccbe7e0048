package game2;

import game.vellaRo.GameCanvas;

final class ShowMainScreenAction implements Task {
    /**
     * Only makes the input dialog the active dialog. Nothing is reset or rebuilt.
     */
    public final void execute() {
        GameCanvas.activeDialog = GameCanvas.inputDialog;
    }
}
