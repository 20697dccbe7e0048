package game;

import game.selnoVo.GameCanvas;

final class ExitAction2 implements Tickable{
    private InventoryScreen owner;

    ExitAction2(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        RequestSender.getInstance().sendInventoryOperation((byte) 1, (byte) (-1), null, null);
        this.owner.clearSelectionState();
        GameCanvas.closeDialog();
    }
}
