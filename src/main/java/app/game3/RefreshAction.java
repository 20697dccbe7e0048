package app.game3;

import game.cytaTro.MainCanvas;

// 重新載入並關閉目前彈窗
final class RefreshAction implements Action {
    private Dialog owner;

    RefreshAction(Dialog owner) {
        this.owner = owner;
    }

    public final void perform() {
        // The owner reloads first, then the active dialog closes.
        this.owner.reload();
        MainCanvas.closeDialog();
    }
}
