/*
 * Runs when the save question is confirmed: it marks the owning ImageHolder screen as editing,
 * sends operation 3 with the screen's saved values, closes the screen and shows a cancelable
 * confirmation.
 */
package app;

import app.vellaRo.MainCanvas;

// Saves the changed room settings, then leaves.
final class ConfirmSaveAction implements Updatable2 {
    private final SaveCheckAction owner;

    ConfirmSaveAction(SaveCheckAction owner) {
        this.owner = owner;
    }

    public final void update() {
        ImageHolder screen = this.owner.owner;
        screen.editing = true;
        RequestSender.getInstance().inventoryOperation((byte) 3, (byte) -1, null, screen.savedValues);
        screen.close();
        MainCanvas.showCancelable(StatLabels.confirmText());
    }
}
