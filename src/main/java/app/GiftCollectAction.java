package app;

final class GiftCollectAction implements Updatable2 {
    private GiftBox owner;

    GiftCollectAction(GiftBox owner) {
        this.owner = owner;
    }

    public final void update() {
        (new StringBuffer()).append("[ho] gift thu ").append(owner.giftIndex).append(" = ").append(owner.giftIds[owner.giftIndex]);
        // giftPending is set on every call, whatever the cooldown.
        owner.giftPending = true;
        // Only a cooldown of 0 collects. A -1 id marks a collected slot, so a repeat call sends
        // nothing but still increments claimed.
        if(owner.cooldown == 0) {
            if(owner.giftIds[owner.giftIndex] != -1) {
                owner.giftIds[owner.giftIndex] = -1;
                owner.gifts[owner.giftIndex] = new Gift();
                owner.gifts[owner.giftIndex].opened = true;
                RequestSender.getInstance().openGift((byte)owner.giftIndex);
            }

            ++owner.claimed;
        }

    }
}
