package game2;

import game.vellaRo.GameCanvas;

final class DeleteItemAction implements Task {
    private Difficulty owner;

    DeleteItemAction(Difficulty d) {
        this.owner = d;
    }

    /**
     * Sends the delete for the selected level's id, then flags the Difficulty list for refresh.
     */
    public final void execute() {
        NetClient.getInstance().deleteItem(((LevelEntry) owner.entries.elementAt(owner.selected)).levelId);
        GameCanvas.showMessage(Strings.doneText());
        Difficulty.needsRefresh = true;
    }
}
