/*
 * Callback that confirms the item chosen for the battle scene's selected slot. An empty slot, -1,
 * only shows a message. Otherwise the slots are loaded into ConfigStore and the spec for
 * BattleScene.chosenItem is checked: when items are allowed and the spec is not passive, it must
 * be owned, with an amount above zero or unlimited, and under its use limit before its type goes
 * into the slot; each failure shows a message. Disallowed items or passive specs finish with true
 * and leave the slot unchanged.
 */
package app;

import app.vellaRo.MainCanvas;

final class SelectItemAction implements Updatable2 {

   private BattleScene owner;

   SelectItemAction(BattleScene owner) {
      this.owner = owner;
   }

   public final void update() {
      new StringBuffer("[dbg] TOI DAY item select= ").append(owner.slotItems[BattleScene.getSelectedSlot(owner)]);
      if (owner.slotItems[BattleScene.getSelectedSlot(owner)] == -1) {
         MainCanvas.showInfo(StatLabels.emptySlotMessage());
      } else {
         ConfigStore.loadSlots(owner.slotItems);
         ItemSpec spec = ConfigStore.getSpec(BattleScene.chosenItem.id);
         new StringBuffer("[dbg] curr Type= ").append(spec.type).append(" isPassive= ").append(spec.isPassive);
         if (BattleScene.areItemsAllowed(owner) && !spec.isPassive) {
            if (spec.amount > 0 || spec.unlimited) {
               if (spec.usedCount < spec.limit) {
                  owner.slotItems[BattleScene.getSelectedSlot(owner)] = spec.type;
                  new StringBuffer("[dbg] item curr= ").append(owner.slotItems[BattleScene.getSelectedSlot(owner)]);
                  BattleScene.finishSelection(owner, false);
               } else {
                  MainCanvas.showInfo(StatLabels.limitMessagePrefix() + spec.limit + StatLabels.limitMessageSuffix());
               }
            } else {
               MainCanvas.showInfo(StatLabels.notOwnedMessage());
            }
         } else {
            BattleScene.finishSelection(owner, true);
         }
      }
   }


}
