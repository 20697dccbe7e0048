/*
 * Opens a text input for a message to the player selected in the player list.
 */
package app.game3;

import game.cytaTro.MainCanvas;

final class MessagePlayerAction implements Action{
    final PlayerListScreen owner;
    MessagePlayerAction(PlayerListScreen owner) {
        this.owner = owner;
    }

    public final void perform(){
        // An out-of-range selection does nothing. A positive cooldown shows the max-reached notice
        // instead of the confirm dialog.
        if(this.owner.selectedIndex < 0 || this.owner.selectedIndex >= this.owner.players.size()){
            return;
        }
        if(MainCanvas.cooldown > 0){
            MainCanvas.showInfo(Strings.maxReachedText());
            return;
        }

        // The range checks above make this lookup safe. players shares its indexes with the list's
        // selection.
        PlayerInfo player = (PlayerInfo)this.owner.players.elementAt(this.owner.selectedIndex);
        // The prompt ends with the player's name. SendMessageAction is given this action, so it
        // can reach the list and its selection.
        MainCanvas.effects.showInput(Strings.messagePrompt() + player.name + ":", new SendMessageAction(this), new BackAction(), 0);
        // effects is made the active dialog, so it is the input shown and the one that receives
        // keys.
        MainCanvas.activeDialog = MainCanvas.effects;
    }
}
