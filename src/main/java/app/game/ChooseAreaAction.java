package app.game;

import app.selnoVo.MainCanvas;

final class ChooseAreaAction implements Action {
    private AreaListScreen owner;

    ChooseAreaAction(AreaListScreen world) {
        this.owner = world;
    }

    @Override
    public final void run() {
        byte itemId;
        // selected must index entries. An entry with id -1 is skipped entirely.
        if ((itemId = ((AreaEntry) this.owner.entries.elementAt(this.owner.selected)).id) != -1) {
            RequestSender.getInstance().chooseArea(itemId);
            MainCanvas.showCancelDialog(Strings.savedMessage());
            // Scrolls and selects the room list back to the top, then stores the entry's value as
            // the stage index.
            RoomListScreen.scrollOffset = 0;
            RoomListScreen.scrollTarget = 0;
            RoomListScreen.selected = 0;
            BattleState.stageIndex = ((AreaEntry) this.owner.entries.elementAt(this.owner.selected)).value;
        }
    }
}
