package app.game2;

import app.cytaTro.GameCanvas;

// Asks before the inventory's left command runs (ConfirmAction).
final class ConfirmPrompt implements Task {
    final InventoryScreen screen;

    ConfirmPrompt(InventoryScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        GameCanvas.showConfirmDialog(Strings.confirmMessage(), new ConfirmAction(this));
    }
}
