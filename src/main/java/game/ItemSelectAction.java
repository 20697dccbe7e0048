/*
 * Confirms the item chosen in the battle item picker. A slot holding -1 is locked and only shows
 * an alert. Otherwise the slots are loaded into ConfigData and the active entry's item is checked
 * in order: passive items, or a picker without checking, close with true. Items neither owned nor
 * unlimited raise an alert. Items still under their use limit fill the slot and close with false.
 * Any others show the use-limit message.
 */
package game;

import game.selnoVo.GameCanvas;

final class ItemSelectAction implements Tickable{
    private BattleScreen owner;

    ItemSelectAction(BattleScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        if (this.owner.itemSlots[BattleScreen.getSlotIndex(this.owner)] == -1) {
            GameCanvas.showAlert(Strings.lockedSlotMessage());
        } else {
            ConfigData.loadSlots(this.owner.itemSlots);
            final ItemConfig config = ConfigData.getItem(BattleScreen.activeEntry.id);
            if (!BattleScreen.isItemCheckEnabled(this.owner) || config.passive) {
                BattleScreen.closeItemPicker(this.owner, true);
            } else if (config.quantity <= 0 && !config.unlimited) {
                GameCanvas.showAlert(Strings.notOwnedMessage());
            } else if (config.usedCount < config.maxUses) {
                this.owner.itemSlots[BattleScreen.getSlotIndex(this.owner)] = config.type;
                BattleScreen.closeItemPicker(this.owner, false);
            } else {
                GameCanvas.showAlert(Strings.useLimitPrefix() + config.maxUses + Strings.useLimitSuffix());
            }
        }
    }
}
