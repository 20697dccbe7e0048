/*
 * Sends a renew request for the selected inventory item.
 */
package app.game2;

import app.cytaTro.GameCanvas;

// Renews the selected item.
final class RenewAction implements Task {
    private final InventoryScreen owner;

    RenewAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        // Type 2 is renew, with one id and a count of 1. The done dialog appears without waiting
        // for the server.
        RequestSender.instance().sendRequest((byte) 2, (byte) -1, new int[] {this.owner.getSelectedItem().tier}, new int[] {1});
        GameCanvas.showCancelDialog(Strings.doneMessage());
    }
}
