/*
 * Sends inventory operation 2 with two one-element arrays, the selected item's slot index and a
 * count of 1, then shows a cancelable confirmation.
 */
package app;

import app.vellaRo.MainCanvas;

// Renews the selected item.
final class ConfirmRenewAction implements Updatable2 {
    private final EquipScreen owner;

    ConfirmRenewAction(EquipScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        RequestSender.getInstance().inventoryOperation((byte) 2, (byte) -1, new int[] {this.owner.getSelectedItem().slotIndex}, new int[] {1});
        MainCanvas.showCancelable(StatLabels.confirmText());
    }
}
