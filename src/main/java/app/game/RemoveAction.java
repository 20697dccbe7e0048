/*
 * Sends a kick request for the RoomScreen record at the owner's index, shows the request-sent
 * message and flags the room records for refresh.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class RemoveAction implements Action {

    private RoomScreen owner;
    
    RemoveAction(RoomScreen mh) {
        this.owner = mh;
    }
    
    public final void run() {
        RequestSender.getInstance().kickPlayer(((RoomPlayer)this.owner.records.elementAt(this.owner.index)).id);
        MainCanvas.showMessage(Strings.requestSentMessage());
        // Tells RoomScreen its records must be refreshed.
        RoomScreen.refreshNeeded = true;
    }
    
}
