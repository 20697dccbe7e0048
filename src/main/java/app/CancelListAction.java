package app;

import app.vellaRo.MainCanvas;

// Renames the selected room.
final class CancelListAction implements Updatable2 {
    private final ShopListScreen owner;

    CancelListAction(ShopListScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        if (ShopListScreen.entries.size() == 0) return;
        MainCanvas.optionsScreen.show(StatLabels.roomNamePrompt(), new BuyItemAction(this.owner, (ShopItem) ShopListScreen.entries.elementAt(ShopListScreen.selected)), new CloseScreenAction2(), 0);
        MainCanvas.activeOverlay = MainCanvas.optionsScreen;
    }
}
