package app;

import app.vellaRo.MainCanvas;

// Exchanges one crystal for gold.
final class EquipItemAction implements Updatable2 {
    private final BuyMenuAction owner;

    EquipItemAction(BuyMenuAction owner) {
        this.owner = owner;
    }

    public final void update() {
        this.owner.parent.shown = false;
        RequestSender.getInstance().trade((byte) 2, (byte) 0, (byte) 0, (byte) 1);
        MainCanvas.showCancelable(StatLabels.confirmText());
    }
}
