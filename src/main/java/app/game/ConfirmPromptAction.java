package app.game;

import app.selnoVo.MainCanvas;

// Asks before the inventory's left command runs (ConfirmAction).
final class ConfirmPromptAction implements Action {
    final InventoryScreen screen;

    ConfirmPromptAction(InventoryScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        MainCanvas.showConfirmDialog(Strings.confirmQuestion(), new ConfirmAction(this));
    }
}
