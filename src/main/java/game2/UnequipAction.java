package game2;

import game.vellaRo.GameCanvas;

// Buys the gear shop's selected item with crystal.
final class UnequipAction implements Task {
    private final ShopScreen owner;

    UnequipAction(ShopScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        // an empty shop has nothing to buy
        if (this.owner.currentItem == null) {
            return;
        }
        NetClient.getInstance().buy((byte) 2, this.owner.getSelected().tier, (byte) 1);
        GameCanvas.showCancelDialog(Strings.doneText());
    }
}
