package app.game3;

import game.cytaTro.MainCanvas;

// 重新載入並關閉目前彈窗
final class LogOutAction implements Action {
    private HomeScreen owner;

    LogOutAction(HomeScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        // The owner reloads first, then the active dialog closes.
        this.owner.logOut();
        MainCanvas.closeDialog();
    }
}
