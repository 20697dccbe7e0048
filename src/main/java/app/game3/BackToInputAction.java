package app.game3;

import game.cytaTro.MainCanvas;

// Back to the input dialog, with what was typed in it.
final class BackToInputAction implements Action {
    public final void perform() {
        MainCanvas.activeDialog = MainCanvas.effects;
    }
}
