package game2;

import game.vellaRo.GameCanvas;

// Buys one of the selected item with gold: in the gear shop, or in the item grid.
final class EquipAction implements Task {
    private ShopScreen shop;
    private ItemListScreen2 grid;

    EquipAction(ShopScreen shop) {
        this.shop = shop;
    }

    EquipAction(ItemListScreen2 grid) {
        this.grid = grid;
    }

    public final void execute() {
        // an empty shop has nothing to buy
        if (this.shop != null && this.shop.currentItem == null) {
            return;
        }
        if (this.shop != null) {
            NetClient.getInstance().buy((byte) 1, this.shop.getSelected().tier, (byte) 1);
        } else {
            NetClient.getInstance().sendOrder((byte) 1, (byte) 0, (byte) this.grid.getSelectedItem().itemId, (byte) 1);
        }
        GameCanvas.showCancelDialog(Strings.doneText());
    }
}
