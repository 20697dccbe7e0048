/*
 * In chat mode 0 only, sends the typed line to the server, adds it locally under the player's own
 * id and closes the chat.
 */
package app.game3;

import game.cytaTro.TerrainMidlet;

// Sends the battle chat's line, unless it is blank.
final class SendChatAction implements Action {
    private final BattleScreen owner;

    SendChatAction(BattleScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        if (BattleScreen.chatMode(owner) == 0) {
            String text;
            // Text that is empty or only whitespace is ignored and left in the field. Otherwise
            // the field is cleared before the line is sent.
            if (!(text = BattleScreen.chatField.getText()).trim().equals("")) {
                BattleScreen.chatField.setText("");
                RequestSender.getInstance().sendChat(text);
                owner.addChatLine(TerrainMidlet.myInfo.playerId, text);
                BattleScreen.closeChat(owner);
            }
        }
    }
}
