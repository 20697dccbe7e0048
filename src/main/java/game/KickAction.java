package game;

import game.selnoVo.GameCanvas;

 final class KickAction implements Tickable {

    private RoomScreen owner;
    
    KickAction(RoomScreen mh) {
        this.owner = mh;
    }
    
    public final void update() {
        // The owner's index must be in range. Nothing checks it here.
        RequestSender.getInstance().removePlayer(((RoomPlayer)this.owner.records.elementAt(this.owner.index)).id);
        GameCanvas.showAlert(Strings.requestSentMessage());
        // Tells RoomScreen its records must be refreshed.
        RoomScreen.refreshNeeded = true;
    }
    
}
