/*
 * Runs when a merge is confirmed: gathers the marked entries of the owner's list, sends them in
 * one request, clears the marks and reports completion.
 */
package app.game2;

import app.cytaTro.GameCanvas;

// Sends the marked items and their counts to be merged.
final class InventoryConfirmYesAction implements Task {
    private final InventoryScreen owner;

    InventoryConfirmYesAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        // The first pass counts marked entries to size the arrays, and the second fills them in
        // list order. For example, entries marked 3 and 1 with an unmarked one between them give
        // counts {3, 1}.
        int marked = 0;
        for (int i = 0; i < this.owner.items.size(); i++) {
            if (((Item) this.owner.items.elementAt(i)).maxed) marked++;
        }
        int[] ids = new int[marked];
        int[] counts = new int[marked];
        marked = 0;
        for (int i = 0; i < this.owner.items.size(); i++) {
            Item item = (Item) this.owner.items.elementAt(i);
            if (item.maxed) {
                ids[marked] = item.tier;
                counts[marked++] = item.upgradeLevel;
            }
        }
        RequestSender.instance().sendRequest((byte) 0, (byte) -1, ids, counts);
        this.owner.resetItemStates();
        GameCanvas.showCancelDialog(Strings.doneMessage());
    }
}
