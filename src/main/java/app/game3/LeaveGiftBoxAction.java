package app.game3;

final class LeaveGiftBoxAction implements Action {
    private GiftBox owner;

    LeaveGiftBoxAction(GiftBox owner) {
        this.owner = owner;
    }

    /**
     * An open menu returns to its parent, or to AreaListScreen without one. Otherwise command -2
     * is sent.
     */
    public final void perform() {
        if (owner.menuOpen) {
            if (((Menu) owner).parent != null) {
                ((Menu) owner).parent.onShow();
            } else {
                AreaListScreen.instance.onShow();
            }
        } else {
            RequestSender.getInstance().sendCommand((byte) -2);
        }
    }
}
