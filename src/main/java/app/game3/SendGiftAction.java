package app.game3;

import game.cytaTro.MainCanvas;

// 禮物背包項目的選取與處理動作
final class SendGiftAction implements Action {
    private RoomListScreen owner;
    private final GiftEntry entry;

    SendGiftAction(RoomListScreen owner, GiftEntry giftEntry) {
        this.owner = owner;
        this.entry = giftEntry;
    }

    public final void perform() {
        // The message is read from the shared effects input when this runs, not when it was built.
        RequestSender.getInstance().renameRoom(this.owner.areaId, this.entry.itemId, MainCanvas.effects.input.getText());
        MainCanvas.showCancelable(Strings.closeText());
    }
}
