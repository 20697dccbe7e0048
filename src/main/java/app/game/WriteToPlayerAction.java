/*
 * Opens the map dialog's text prompt for messaging the player selected in the owner's list, titled
 * with that player's name. An index outside entries ends the run silently. Submitting runs
 * SendPlayerMessageAction with this action as host; cancelling runs CloseScreenAction.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class WriteToPlayerAction implements Action {

    final PlayerListScreen owner;
    
    WriteToPlayerAction(PlayerListScreen mh) {
        this.owner = mh;
    }
    
    public final void run() {
        if (this.owner.index < 0 || this.owner.index >= this.owner.entries.size()) {
            return;
        }
        // While shakeTimer is positive, for example after SendPlayerMessageAction, only a cooldown message
        // is shown.
        if (MainCanvas.shakeTimer > 0) {
            MainCanvas.showMessage(Strings.cooldownMessage());
            return;
        }
        GameState r = (GameState)this.owner.entries.elementAt(this.owner.index);
        MainCanvas.mapData.openInputDialog(Strings.playerInputPrompt() + r.name + ":", new SendPlayerMessageAction(this), new CloseScreenAction(), 0);
        MainCanvas.activeDialog = MainCanvas.mapData;
    }
    
}
