package game;

import game.selnoVo.GameCanvas;

// Asks before the inventory's left command runs (ConfirmAction).
final class InventoryDialogHandler implements Tickable {
    final InventoryScreen screen;

    InventoryDialogHandler(InventoryScreen screen) {
        this.screen = screen;
    }

    public final void update() {
        GameCanvas.showConfirm(Strings.confirmPrompt(), new ConfirmAction(this));
    }
}
