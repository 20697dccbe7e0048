/*
 * Handles choosing an item from the battle's item bar for the selected slot. A slot holding -1
 * only shows a message. Otherwise ItemTable is loaded from the slots and the selected ItemType
 * decides the outcome; a passive item, or any item while itemsAllowed is false, closes the bar
 * with true.
 */
package game2;

import game.vellaRo.GameCanvas;

import java.io.PrintStream;

final class SelectItemCommand implements Task {
    private BattleScreen battle;

    SelectItemCommand(BattleScreen battle) {
        this.battle = battle;
    }

    public final void execute() {
        PrintStream out = System.out;
        new StringBuffer("[dev] TOI DAY item select= ").append(battle.slots[BattleScreen.selectedSlot(battle)]);
        if (battle.slots[BattleScreen.selectedSlot(battle)] == -1) {
            GameCanvas.showMessage(Strings.emptySlotMessage());
            return;
        }
        ItemTable.loadSlots(battle.slots);
        ItemType itemType = ItemTable.getItemType(BattleScreen.itemTable.selectedIndex);
        PrintStream out1 = System.out;
        new StringBuffer("[dev] curr Type= ").append(itemType.id).append(" isPassive= ").append(itemType.passive);
        if (BattleScreen.itemsAllowed(battle) && !itemType.passive) {
            // Stock counts only for limited items: quantity 0 blocks a limited item but not an
            // unlimited one.
            if (itemType.quantity <= 0 && !itemType.unlimited) {
                GameCanvas.showMessage(Strings.outOfStockMessage());
                return;
            }
            // Below maxLevel the item's id goes into the slot and the bar closes with false;
            // otherwise the limit message is built, e.g. maxLevel 2 between prefix and suffix.
            if (itemType.level < itemType.maxLevel) {
                battle.slots[BattleScreen.selectedSlot(battle)] = itemType.id;
                PrintStream out2 = System.out;
                new StringBuffer("[dev] item curr= ").append(battle.slots[BattleScreen.selectedSlot(battle)]);
                BattleScreen.closeItemBar(battle, false);
                return;
            }
            GameCanvas.showMessage(String.valueOf(new StringBuffer().append(Strings.maxLevelPrefix()).append(itemType.maxLevel).append(Strings.maxLevelSuffix())));
            return;
        }
        BattleScreen.closeItemBar(battle, true);
    }
}
