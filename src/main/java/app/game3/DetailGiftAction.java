package app.game3;

// Asks for the area's rooms again.
final class DetailGiftAction implements Action {
    DetailGiftAction(GiftListScreen owner) {
    }

    public final void perform() {
        GiftListScreen.closeGifts();
    }
}
