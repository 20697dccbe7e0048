/*
 * Collects the items marked by isEquipped in two passes: the first counts them to size the arrays,
 * the second fills each tier and subCount at the same index.
 */
package game2;

import game.vellaRo.GameCanvas;

// Sends the marked items and their counts to be merged.
final class ConfirmResetAction implements Task {
    private final EquipScreen owner;

    ConfirmResetAction(EquipScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        int marked = 0;
        for (int i = 0; i < this.owner.items.size(); i++) {
            if (((ItemStats) this.owner.items.elementAt(i)).isEquipped) marked++;
        }
        int[] ids = new int[marked];
        int[] counts = new int[marked];
        // Reset so the second pass uses it as the write position: with marks on items 1 and 4,
        // they land at index 0 and 1.
        marked = 0;
        for (int i = 0; i < this.owner.items.size(); i++) {
            ItemStats item = (ItemStats) this.owner.items.elementAt(i);
            if (item.isEquipped) {
                ids[marked] = item.tier;
                counts[marked++] = item.subCount;
            }
        }
        // After sending, the marks are cleared and the done text is shown.
        NetClient.getInstance().sendRequest((byte) 0, (byte) -1, ids, counts);
        this.owner.resetItemStates();
        GameCanvas.showCancelDialog(Strings.doneText());
    }
}
