package app.game;

import app.selnoVo.MainCanvas;

// Renames the selected room.
final class DetailAction implements Action {
    private final InventoryScreen owner;

    DetailAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        if (InventoryScreen.items.size() == 0) return;
        MainCanvas.mapData.openInputDialog(Strings.roomNamePrompt(), new SaveNameAction(this.owner, (ItemEntry) InventoryScreen.items.elementAt(InventoryScreen.selected)), new CloseScreenAction(), 0);
        MainCanvas.activeDialog = MainCanvas.mapData;
    }
}
