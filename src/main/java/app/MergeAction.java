/*
 * Gathers every item of the owner that is marked as maxed and sends their slot indexes and levels
 * as one inventory request. It then resets the owner's items and shows a cancelable text.
 */
package app;

import app.vellaRo.MainCanvas;

// Sends the marked items and their counts to be merged.
final class MergeAction implements Updatable2 {
    private final EquipScreen owner;

    MergeAction(EquipScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        // Counting first sizes both arrays exactly; the second pass fills them in the same order,
        // so ids[i] and counts[i] belong to one item.
        int marked = 0;
        for (int i = 0; i < this.owner.items.size(); i++) {
            if (((GemItem) this.owner.items.elementAt(i)).isMaxed) marked++;
        }
        int[] ids = new int[marked];
        int[] counts = new int[marked];
        marked = 0;
        for (int i = 0; i < this.owner.items.size(); i++) {
            GemItem item = (GemItem) this.owner.items.elementAt(i);
            if (item.isMaxed) {
                ids[marked] = item.slotIndex;
                counts[marked++] = item.level;
            }
        }
        RequestSender.getInstance().inventoryOperation((byte) 0, (byte) -1, ids, counts);
        this.owner.resetItems();
        MainCanvas.showCancelable(StatLabels.confirmText());
    }
}
