package game2;

import game.vellaRo.GameCanvas;

final class DeleteItemAction implements Task {
    private RoomScreen owner;

    DeleteItemAction(RoomScreen d) {
        this.owner = d;
    }

    /**
     * Sends the delete for the selected level's id, then flags the RoomScreen list for refresh.
     */
    public final void execute() {
        NetClient.getInstance().deleteItem(((LevelEntry) owner.entries.elementAt(owner.selected)).levelId);
        GameCanvas.showMessage(Strings.doneText());
        RoomScreen.needsRefresh = true;
    }
}
