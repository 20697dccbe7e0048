/*
 * Handles choosing an item slot in battle. A slot holding -1 shows a locked-cell message.
 * Otherwise the slots are synced with the item catalog and the active item is looked up. An
 * active, non-passive item that is in stock and under its use limit is stored in the selected
 * slot, and selection finishes with false. Passive items, or battles where items cannot be used,
 * finish with true.
 */
package app.game2;

import java.io.PrintStream;

import app.cytaTro.GameCanvas;

final class SelectItemAction implements Task {
	private BattleScreen owner;

	SelectItemAction(BattleScreen owner) {
		this.owner = owner;
	}

	public final void run() {
		PrintStream out = System.out;
		new StringBuffer().append("[jm] TOI DAY item select= ").append(this.owner.itemSlots[BattleScreen.getSelectedSlot(this.owner)]);
		if (this.owner.itemSlots[BattleScreen.getSelectedSlot(this.owner)] == -1) {
			GameCanvas.showOkDialog(Strings.lockedCellMessage());
			return;
		}
		ItemCatalog.syncSlots(this.owner.itemSlots);
		ItemInfo item = ItemCatalog.getItem(BattleScreen.activeItem.itemId);
		out = System.out;
		new StringBuffer().append("[jm] curr Type= ").append(item.type).append(" isPassive= ").append(item.isPassive);
		if ((BattleScreen.canUseItems(this.owner)) && (!item.isPassive)) {
			// Unlimited items skip the stock check, so a quantity of 0 is allowed for them.
			if ((item.quantity <= 0) && (!item.unlimited)) {
				GameCanvas.showOkDialog(Strings.outOfItemMessage());
			} else if (item.usedCount < item.maxUses) {
				this.owner.itemSlots[BattleScreen.getSelectedSlot(this.owner)] = item.type;
				PrintStream out1 = System.out;
				new StringBuffer().append("[jm] item curr= ").append(this.owner.itemSlots[BattleScreen.getSelectedSlot(this.owner)]);
				BattleScreen.finishItemSelection(this.owner, false);
			} else {
				// Message is the prefix, the use limit, then the suffix.
				GameCanvas.showOkDialog(new StringBuffer().append(Strings.itemLimitPrefix())
						.append(item.maxUses).append(Strings.itemLimitSuffix())
						.toString());
			}
		} else {
			BattleScreen.finishItemSelection(this.owner, true);
		}
	}
}
