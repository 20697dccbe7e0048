package app;

import app.vellaRo.MainCanvas;

final class RenameRoomAction implements Updatable2 {
    private RoomListScreen owner;
    private final ShopItem item;

    RenameRoomAction(RoomListScreen owner, ShopItem item) {
        this.owner = owner;
        this.item = item;
    }

    public final void update() {
        // Sends the area id, the room number and the unmodified input text (the new name),
        // then shows confirmation.
        RequestSender.getInstance().renameRoom(owner.areaId, item.id, MainCanvas.optionsScreen.input.getText());
        MainCanvas.showCancelable(StatLabels.confirmText());
    }
}
