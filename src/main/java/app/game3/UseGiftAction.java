package app.game3;

// Joins a room of the area (the server picks one with space).
final class UseGiftAction implements Action {
    private final GiftListScreen owner;

    UseGiftAction(GiftListScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        GiftListScreen.openGift(this.owner);
    }
}
