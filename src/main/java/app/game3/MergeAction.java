/*
 * Collects the marked equipment items into parallel id and count arrays and sends them as a merge,
 * then clears the marks.
 */
package app.game3;

import game.cytaTro.MainCanvas;

// Sends the marked items and their counts to be merged.
final class MergeAction implements Action {
    private final EquipScreen owner;

    MergeAction(EquipScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        // The first pass counts marked items so that both arrays can be given their exact size.
        // With five items and two of them marked, each array has length 2.
        int marked = 0;
        for (int i = 0; i < this.owner.items.size(); i++) {
            if (((ItemStats) this.owner.items.elementAt(i)).isNew) marked++;
        }
        int[] ids = new int[marked];
        int[] counts = new int[marked];
        // The counter is reused as the write index. Each marked item fills the same slot in both
        // arrays, so ids[i] and counts[i] belong together.
        marked = 0;
        for (int i = 0; i < this.owner.items.size(); i++) {
            ItemStats item = (ItemStats) this.owner.items.elementAt(i);
            if (item.isNew) {
                ids[marked] = item.rank;
                counts[marked++] = item.badgeCount;
            }
        }
        // With no marked items, two empty arrays are sent.
        RequestSender.getInstance().sendItems((byte) 0, (byte) -1, ids, counts);
        // The marks are cleared after sending, so the next merge starts with nothing marked.
        this.owner.clearSelection();
        MainCanvas.showCancelable(Strings.closeText());
    }
}
