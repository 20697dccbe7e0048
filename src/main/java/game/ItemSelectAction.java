package game;

import game.selnoVo.GameCanvas;

final class ItemSelectAction implements Tickable{
    private IconSet owner;

    ItemSelectAction(IconSet owner) {
        this.owner = owner;
    }

    public final void update() {
        if (this.owner.itemSlots[IconSet.getSlotIndex(this.owner)] == -1) {
            GameCanvas.showAlert(Strings.emptySlotMessage());
        } else {
            ConfigData.loadSlots(this.owner.itemSlots);
            final ItemConfig config = ConfigData.getItem(IconSet.activeEntry.id);
            if (!IconSet.isItemCheckEnabled(this.owner) || config.passive) {
                IconSet.closeItemPicker(this.owner, true);
            } else if (config.quantity <= 0 && !config.unlimited) {
                GameCanvas.showAlert(Strings.outOfStockMessage());
            } else if (config.usedCount < config.maxUses) {
                this.owner.itemSlots[IconSet.getSlotIndex(this.owner)] = config.type;
                IconSet.closeItemPicker(this.owner, false);
            } else {
                GameCanvas.showAlert(Strings.useLimitPrefix() + config.maxUses + Strings.useLimitSuffix());
            }
        }
    }
}
