/*
 * Counts the inventory items flagged numbered, copies each one's id and indent into two parallel
 * arrays, sends them as inventory operation 0, then clears the screen's selection and shows a
 * cancelable notice.
 */
package game;

import game.selnoVo.GameCanvas;

// Sends the marked items and their counts to be merged.
final class MergeAction implements Tickable {
    private final InventoryScreen owner;

    MergeAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        // The first pass only sizes the arrays, so that both hold exactly one slot per marked
        // item.
        int marked = 0;
        for (int i = 0; i < this.owner.items.size(); i++) {
            if (((ItemStats) this.owner.items.elementAt(i)).numbered) marked++;
        }
        int[] ids = new int[marked];
        int[] counts = new int[marked];
        // marked is reused as the write position, so the second pass fills ids and counts in list
        // order.
        marked = 0;
        for (int i = 0; i < this.owner.items.size(); i++) {
            ItemStats gear = (ItemStats) this.owner.items.elementAt(i);
            if (gear.numbered) {
                ids[marked] = gear.id;
                // indent is sent as the item's count.
                counts[marked++] = gear.indent;
            }
        }
        RequestSender.getInstance().sendInventoryOperation((byte) 0, (byte) -1, ids, counts);
        // The selection is cleared only after the request has been built.
        this.owner.clearSelectionState();
        GameCanvas.showCancelable(Strings.requestSentMessage());
    }
}
