package app.game;

import app.selnoVo.MainCanvas;

final class UpgradeAction2 implements Task {
    private UpgradeScreen owner;

    UpgradeAction2(UpgradeScreen upgradeItemForm) {
        this.owner = upgradeItemForm;
    }

    @Override
    public final void run() {
        // The byte cast wraps if the next level passes 127.
        Effects.get().setLevel((byte) (this.owner.target.level + 1));
        MainCanvas.showShortPlate(Strings.purchasedMessage());
    }
}
