package app.game3;

import game.cytaTro.TerrainMidlet;

// Sends the battle chat's line, unless it is blank.
final class SendChatAction implements Action {
    private final Resources owner;

    SendChatAction(Resources owner) {
        this.owner = owner;
    }

    public final void perform() {
        if (Resources.chatMode(owner) == 0) {
            String text;
            if (!(text = Resources.chatField.getText()).trim().equals("")) {
                Resources.chatField.setText("");
                RequestSender.getInstance().sendChat(text);
                owner.addChatLine(TerrainMidlet.myInfo.playerId, text);
                Resources.closeChat(owner);
            }
        }
    }
}
