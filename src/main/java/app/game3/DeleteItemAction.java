package app.game3;

import game.cytaTro.MainCanvas;

// 刪除選取的物品並顯示提示
final class DeleteItemAction implements Action {
    private RoomScreen owner;

    DeleteItemAction(RoomScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        // Deletes by item id. dirty is static, so every ItemListScreen sees the change.
        RequestSender.getInstance().kickPlayer(((RoomPlayer) this.owner.items.elementAt(this.owner.selectedIndex)).id);
        MainCanvas.showInfo(Strings.closeText());
        RoomScreen.dirty = true;
    }
}
