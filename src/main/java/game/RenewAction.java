/*
 * Sends inventory operation 2 for the selected item with a count of 1, then shows a cancelable
 * notice.
 */
package game;

import game.selnoVo.GameCanvas;

// Renews the selected item.
final class RenewAction implements Tickable {
    private final InventoryScreen owner;

    RenewAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        // An item must be selected.
        RequestSender.getInstance().sendInventoryOperation((byte) 2, (byte) -1, new int[] {this.owner.getSelectedItem().id}, new int[] {1});
        GameCanvas.showCancelable(Strings.requestSentMessage());
    }
}
