package game;

import game.selnoVo.TerrainMidlet;

final class SendChatAction implements Tickable{
    private IconSet owner;

    SendChatAction(IconSet owner) {
        this.owner = owner;
    }

    public final void update() {
        if (IconSet.getInputMode(this.owner) == 0) {
            String s;
            if (!(s = IconSet.chatInput.getText()).trim().equals("")) {
                IconSet.chatInput.setText("");
                RequestSender.getInstance().sendChat(s);
                this.owner.addChatMessage(TerrainMidlet.myInfo.playerId, s);
                IconSet.closeChat(this.owner);
            }
        }
    }
}
