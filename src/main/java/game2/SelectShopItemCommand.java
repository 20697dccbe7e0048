package game2;

import game.vellaRo.GameCanvas;

import java.io.PrintStream;

final class SelectShopItemCommand implements Task {
    private IconStore shop;

    SelectShopItemCommand(IconStore shop) {
        this.shop = shop;
    }

    public final void execute() {
        PrintStream out = System.out;
        new StringBuffer("[dev] TOI DAY item select= ").append(shop.slots[IconStore.selectedSlot(shop)]);
        if (shop.slots[IconStore.selectedSlot(shop)] == -1) {
            GameCanvas.showMessage(Strings.emptySlotMessage());
            return;
        }
        ItemTable.loadSlots(shop.slots);
        ItemType itemType = ItemTable.getItemType(IconStore.itemTable.selectedIndex);
        PrintStream out1 = System.out;
        new StringBuffer("[dev] curr Type= ").append(itemType.id).append(" isPassive= ").append(itemType.passive);
        if (IconStore.canBuy(shop) && !itemType.passive) {
            if (itemType.quantity <= 0 && !itemType.unlimited) {
                GameCanvas.showMessage(Strings.outOfStockMessage());
                return;
            }
            if (itemType.level < itemType.maxLevel) {
                shop.slots[IconStore.selectedSlot(shop)] = itemType.id;
                PrintStream out2 = System.out;
                new StringBuffer("[dev] item curr= ").append(shop.slots[IconStore.selectedSlot(shop)]);
                IconStore.showPicker(shop, false);
                return;
            }
            GameCanvas.showMessage(String.valueOf(new StringBuffer().append(Strings.maxLevelPrefix()).append(itemType.maxLevel).append(Strings.maxLevelSuffix())));
            return;
        }
        IconStore.showPicker(shop, true);
    }
}
