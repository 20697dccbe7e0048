/*
 * Sends chat only in chat mode 0 and only with non-blank input: clears the field, sends the text,
 * adds it as a message under the player's own id and closes the chat.
 */
package game2;

import game.vellaRo.TerrainMidlet;

final class SendChatCommand implements Task {
    private BattleScreen battle;

    SendChatCommand(BattleScreen battle) {
        this.battle = battle;
    }

    public final void execute() {
        String text;
        if (BattleScreen.chatMode(battle) == 0 && !(text = BattleScreen.chatInput.getText()).trim().equals("")) {
            BattleScreen.chatInput.setText("");
            NetClient.getInstance().sendChat(text);
            battle.addMessage(TerrainMidlet.myInfo.playerId, text);
            BattleScreen.closeChat(battle);
        }
    }
}
