package game;

import game.selnoVo.TerrainMidlet;

/**
 * Sends chat only when the battle screen's input mode is 0 and the text is not blank. It clears
 * the field, sends the text, shows it locally under the player's id, and closes the chat.
 */
final class SendChatAction implements Tickable{
    private BattleScreen owner;

    SendChatAction(BattleScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        if (BattleScreen.getInputMode(this.owner) == 0) {
            String s;
            if (!(s = BattleScreen.chatInput.getText()).trim().equals("")) {
                BattleScreen.chatInput.setText("");
                RequestSender.getInstance().sendChat(s);
                this.owner.addChatMessage(TerrainMidlet.myInfo.playerId, s);
                BattleScreen.closeChat(this.owner);
            }
        }
    }
}
