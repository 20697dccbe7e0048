package app;

import app.vellaRo.MainCanvas;

/**
 * Leaving the gift box: asks first. After a gift was opened it goes back; otherwise the server is
 * told the box stays unopened, and closing its answer goes home (dirty).
 */
final class GiftCloseAction implements Updatable2 {
    private final GiftBox owner;

    GiftCloseAction(GiftBox owner) {
        this.owner = owner;
    }

    public final void update() {
        this.owner.inDialog = this.owner.giftPending;
        this.owner.dirty = !this.owner.giftPending;
        MainCanvas.showYesNo(StatLabels.closeGiftQuestion(), new BackAction2(this.owner));
    }
}
