package game;

import game.selnoVo.GameCanvas;

/**
 * Leaving the gift box: asks first. After a gift was opened it goes back; otherwise the server is
 * told the box stays unopened, and closing its answer goes home (flagged).
 */
final class LeaveGiftAction implements Tickable {
    private final GiftBoxScreen owner;

    LeaveGiftAction(GiftBoxScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        this.owner.active = this.owner.opened;
        this.owner.flagged = !this.owner.opened;
        GameCanvas.showConfirm(Strings.closeGiftQuestion(), new ContinueAction(this.owner));
    }
}
