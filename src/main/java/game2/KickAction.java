package game2;

import game.vellaRo.GameCanvas;

final class KickAction implements Task {
    private RoomScreen owner;

    KickAction(RoomScreen d) {
        this.owner = d;
    }

    /**
     * Sends the kick for the selected player's id, then flags the room screen for refresh.
     */
    public final void execute() {
        NetClient.getInstance().kick(((RoomPlayer) owner.entries.elementAt(owner.selected)).playerId);
        GameCanvas.showMessage(Strings.doneText());
        RoomScreen.needsRefresh = true;
    }
}
