/*
 * Sends the chat field's text when the input mode is 0 and the text is not blank. The field is
 * cleared and the message echoed locally under the player's own name.
 */
package app.game2;

import app.cytaTro.TerrainMidlet;

final class SendChatAction implements Task {
	private BattleScreen owner;

	SendChatAction(BattleScreen owner) {
		this.owner = owner;
	}

	public final void run() {
		if (BattleScreen.getInputMode(this.owner) == 0) {
			String str = BattleScreen.chatField.getText();
			if (!str.trim().equals("")) {
				BattleScreen.chatField.setText("");
				RequestSender.instance().sendChat(str);
				this.owner.addChatMessage(TerrainMidlet.myInfo.name, str);
				BattleScreen.hideChatInput(this.owner);
			}
		}
	}
}
