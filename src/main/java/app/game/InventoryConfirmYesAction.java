/*
 * Merges the marked items. Two passes over the inventory first size the arrays and then fill them
 * with each marked item's tier and its level as the count. Request 0 is sent, the marks are
 * cleared and the sent message is shown.
 */
package app.game;

import app.selnoVo.MainCanvas;

// Sends the marked items and their counts to be merged.
final class InventoryConfirmYesAction implements Action {
    private final InventoryScreen owner;

    InventoryConfirmYesAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        // The first pass only counts marked items, so the arrays get the exact length: marks on
        // two items give arrays of length 2.
        int marked = 0;
        for (int i = 0; i < this.owner.items.size(); i++) {
            if (((Gear) this.owner.items.elementAt(i)).levelInverted) marked++;
        }
        int[] ids = new int[marked];
        int[] counts = new int[marked];
        marked = 0;
        for (int i = 0; i < this.owner.items.size(); i++) {
            Gear gear = (Gear) this.owner.items.elementAt(i);
            if (gear.levelInverted) {
                ids[marked] = gear.tier;
                counts[marked++] = gear.level;
            }
        }
        RequestSender.getInstance().send((byte) 0, (byte) -1, ids, counts);
        // The marks are cleared only after the request has gone out, since the loops above read
        // them.
        this.owner.resetMarks();
        MainCanvas.showCancelDialog(Strings.requestSentMessage());
    }
}
