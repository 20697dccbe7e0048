/*
 * Requests the level after the owner's target level and shows the purchased message right away,
 * without waiting for a reply.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class RequestUpgradeAction implements Action {
    /**
     * The owner supplies the target whose level is used.
     */
    private ConfirmUpgradeAction owner;

    RequestUpgradeAction(ConfirmUpgradeAction upgradeItemForm) {
        this.owner = upgradeItemForm;
    }

    @Override
    public final void run() {
        // The byte cast wraps if the next level passes 127.
        RequestSender.getInstance().upgrade((byte) (this.owner.target.level + 1));
        MainCanvas.showMessage(Strings.purchasedMessage());
    }
}
