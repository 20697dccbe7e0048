/*
 * Handles choosing an item for the current battle slot: an empty slot (-1) shows a message;
 * otherwise the selected cell's item type decides whether the slot is filled and selection
 * finished, an availability or limit message is shown, or selection finishes with true.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class ItemSelectAction implements Action {
   private BattleState owner;

   ItemSelectAction(BattleState owner) {
      this.owner = owner;
   }

   public final void run() {
      // debug text is built but never printed
      new StringBuffer("[dbg] TOI DAY item select= ").append(owner.itemSlots[BattleState.selectedSlot(owner)]);
      if(owner.itemSlots[BattleState.selectedSlot(owner)] == -1) {
         MainCanvas.showMessage(Strings.noItemMessage());
      } else {
         Cart.setSlots(owner.itemSlots);
         ItemType itemType = Cart.getItemType(BattleState.selectedCell.itemId);
         new StringBuffer("[dbg] curr Type= ").append(itemType.typeId).append(" isPassive= ").append(itemType.passive);
         if(BattleState.canUseItems(owner) && !itemType.passive) {
            // Unavailable means a count of 0 or less without the unlimited flag; use also needs
            // usedCount below maxCount, so maxCount 3 blocks at usedCount 3.
            if(itemType.count <= 0 && !itemType.unlimited) {
               MainCanvas.showMessage(Strings.itemUnavailableMessage());
            } else if(itemType.usedCount < itemType.maxCount) {
               owner.itemSlots[BattleState.selectedSlot(owner)] = itemType.typeId;
               new StringBuffer("[dbg] item curr= ").append(owner.itemSlots[BattleState.selectedSlot(owner)]);
               BattleState.finishItemSelection(owner, false);
            } else {
               MainCanvas.showMessage(new StringBuffer().append(Strings.itemLimitPrefix()).append(itemType.maxCount).append(Strings.itemLimitSuffix()).toString());
            }
         } else {
            // Passive items, or any item when canUseItems is false, finish selection with true and
            // leave the slot unchanged.
            BattleState.finishItemSelection(owner, true);
         }
      }
   }
}
