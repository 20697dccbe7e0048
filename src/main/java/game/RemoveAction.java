package game;

import game.selnoVo.GameCanvas;

 final class RemoveAction implements Tickable {

    private ScreenMode owner;
    
    RemoveAction(ScreenMode mh) {
        this.owner = mh;
    }
    
    public final void update() {
        // The owner's index must be in range. Nothing checks it here.
        RequestSender.getInstance().removeRecord(((Record)this.owner.records.elementAt(this.owner.index)).id);
        GameCanvas.showAlert(Strings.requestSentMessage());
        // Tells ScreenMode its records must be refreshed.
        ScreenMode.refreshNeeded = true;
    }
    
}
