package app.game3;

import game.cytaTro.MainCanvas;

// 儲存名稱輸入結果並顯示確認訊息
final class NameSubmitAction implements Action {
    private FriendAddAction screen;

    NameSubmitAction(FriendAddAction owner) {
        this.screen = owner;
    }

    public final void perform() {
        NameEntry entry = (NameEntry) this.screen.owner.entries.elementAt(this.screen.owner.selectedIndex);
        String inputText;
        // Empty input is ignored silently: nothing is saved, no message appears and the entry
        // stays unnamed.
        if ((inputText = MainCanvas.effects.input.getText()).length() != 0) {
            RequestSender.getInstance().messagePlayer(entry.id, inputText);
            entry.named = true;
            MainCanvas.showInfo(Strings.nameSavedText());
            // The cooldown is set only after a successful save.
            MainCanvas.cooldown = 100;
        }
    }
}
