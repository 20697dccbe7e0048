package app;

import app.vellaRo.MainCanvas;

// Exchanges 1000 gold for one crystal.
final class BuyBulkAction implements Updatable2 {
    private final BuyMenuAction owner;

    BuyBulkAction(BuyMenuAction owner) {
        this.owner = owner;
    }

    public final void update() {
        this.owner.parent.shown = false;
        RequestSender.getInstance().trade((byte) 2, (byte) 1, (byte) 0, (byte) 1);
        MainCanvas.showCancelable(StatLabels.confirmText());
    }
}
