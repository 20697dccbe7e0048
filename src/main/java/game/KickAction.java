/*
 * Removes the room player at the room screen's selected index: sends that player's id to the
 * server, shows that the request was sent, and flags the room's players for refreshing.
 */
package game;

import game.selnoVo.GameCanvas;

final class KickAction implements Tickable {

    private RoomScreen owner;
    
    KickAction(RoomScreen owner) {
        this.owner = owner;
    }
    
    public final void update() {
        RequestSender.getInstance().removePlayer(((RoomPlayer)this.owner.players.elementAt(this.owner.index)).id);
        GameCanvas.showAlert(Strings.requestSentMessage());
        // Tells RoomScreen its players must be refreshed.
        RoomScreen.refreshNeeded = true;
    }
    
}
