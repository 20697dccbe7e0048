/*
 * Sends inventory operation 2 (renew) for the selected item's rank with count 1, then shows a
 * cancelable message.
 */
package app.game3;

import game.cytaTro.MainCanvas;

// Renews the selected item.
final class RenewAcceptAction implements Action {
    private final EquipScreen owner;

    RenewAcceptAction(EquipScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        RequestSender.getInstance().sendItems((byte) 2, (byte) -1, new int[] {this.owner.getSelectedItem().rank}, new int[] {1});
        MainCanvas.showCancelable(Strings.closeText());
    }
}
