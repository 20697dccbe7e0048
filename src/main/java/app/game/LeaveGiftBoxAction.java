package app.game;

final class LeaveGiftBoxAction implements Action {
    private GiftBox owner;

    LeaveGiftBoxAction(GiftBox owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // While confirming, re-enters the owner's screen, or AreaListScreen.roomList when it has none;
        // otherwise sends command -2.
        if (this.owner.confirming) {
            if (this.owner.screen != null) {
                this.owner.screen.onEnter();
            } else {
                AreaListScreen.roomList.onEnter();
            }
        } else {
            RequestSender.getInstance().sendCommand((byte) -2);
        }
    }
}
