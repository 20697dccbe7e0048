package game2;

import game.vellaRo.TerrainMidlet;

final class SendChatCommand implements Task {
    private IconStore shop;

    SendChatCommand(IconStore shop) {
        this.shop = shop;
    }

    public final void execute() {
        String text;
        if (IconStore.chatMode(shop) == 0 && !(text = IconStore.chatInput.getText()).trim().equals("")) {
            IconStore.chatInput.setText("");
            NetClient.getInstance().sendChat(text);
            shop.addMessage(TerrainMidlet.myInfo.playerId, text);
            IconStore.reset(shop);
        }
    }
}
