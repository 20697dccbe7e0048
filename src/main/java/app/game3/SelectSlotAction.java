/*
 * Checks the selected slot of the battle item bar and the chosen item's limits before putting its
 * type in that slot.
 */
package app.game3;

import game.cytaTro.MainCanvas;

// Puts the item bar's chosen consumable in the selected slot, if the rules allow it.
final class SelectSlotAction implements Action {
    private final BattleScreen owner;

    SelectSlotAction(BattleScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        // A slot holding -1 is locked, so only a message is shown.
        if (owner.itemSlots[BattleScreen.selectedSlot(owner)] == -1) {
            MainCanvas.showInfo(Strings.noItemMessage());
        } else {
            Shop.setSlots(owner.itemSlots);
            Consumable itemType = Shop.getItemType(BattleScreen.selectedItem.itemId);
            // For a passive item, or when canUseItems is false, the count checks are skipped and
            // the selection ends with true, leaving the slot as it is.
            if (BattleScreen.canUseItems(owner) && !itemType.passive) {
                if (itemType.count <= 0 && !itemType.unlimited) {
                    MainCanvas.showInfo(Strings.itemUnavailableMessage());
                } else if (itemType.usedCount < itemType.owned) {
                    owner.itemSlots[BattleScreen.selectedSlot(owner)] = itemType.typeId;
                    BattleScreen.finishItemSelection(owner, false);
                } else {
                    MainCanvas.showInfo(new StringBuffer().append(Strings.itemLimitPrefix()).append(itemType.owned).append(Strings.itemLimitSuffix()).toString());
                }
            } else {
                BattleScreen.finishItemSelection(owner, true);
            }
        }
    }
}
