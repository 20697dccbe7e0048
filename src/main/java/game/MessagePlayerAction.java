/*
 * Starts a message to the player selected in the player list: when the index is valid and no
 * cooldown is running, it opens the input dialog titled with that player's name, with
 * SendMessageAction on OK and ResumeAction on cancel.
 */
package game;

import game.selnoVo.GameCanvas;

final class MessagePlayerAction implements Tickable {

    final PlayerListScreen owner;
    
    MessagePlayerAction(PlayerListScreen owner) {
        this.owner = owner;
    }
    
    public final void update() {
        // An index outside entries, such as -1 or any index on an empty list, does nothing.
        if (this.owner.index < 0 || this.owner.index >= this.owner.entries.size()) {
            return;
        }
        // While tickDelay is positive, for example after SendMessageAction, only a cooldown message
        // is shown.
        if (GameCanvas.tickDelay > 0) {
            GameCanvas.showAlert(Strings.cooldownMessage());
            return;
        }
        PlayerInfo r = (PlayerInfo)this.owner.entries.elementAt(this.owner.index);
        GameCanvas.inputDialog.showInputDialog(Strings.messagePrompt() + r.playerName + ":", new SendMessageAction(this), new ResumeAction(), 0);
        GameCanvas.activeScreen = GameCanvas.inputDialog;
    }
    
}
