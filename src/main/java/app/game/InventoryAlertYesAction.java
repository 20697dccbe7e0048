/*
 * Renews the selected item by sending request 2 with its tier and a count of 1, then shows the
 * sent message through showCancelDialog.
 */
package app.game;

import app.selnoVo.MainCanvas;

// Renews the selected item.
final class InventoryAlertYesAction implements Action {
    private final InventoryScreen owner;

    InventoryAlertYesAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        RequestSender.getInstance().send((byte) 2, (byte) -1, new int[] {this.owner.getSelectedItem().tier}, new int[] {1});
        MainCanvas.showCancelDialog(Strings.requestSentMessage());
    }
}
