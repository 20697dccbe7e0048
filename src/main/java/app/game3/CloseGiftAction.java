package app.game3;

import game.cytaTro.MainCanvas;

// Renames the selected room.
final class CloseGiftAction implements Action {
    private final RoomListScreen owner;

    CloseGiftAction(RoomListScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        if (RoomListScreen.rooms.size() == 0) return;
        MainCanvas.effects.showInput(Strings.roomNamePrompt(), new SendGiftAction(this.owner, (GiftEntry) RoomListScreen.rooms.elementAt(RoomListScreen.selectedIndex)), new ClosePopupAction(), 0);
        MainCanvas.activeDialog = MainCanvas.effects;
    }
}
