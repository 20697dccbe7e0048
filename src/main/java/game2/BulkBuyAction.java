/*
 * Hides the owner's dialog, sends the fixed exchange order, then shows the done text in a cancel
 * dialog.
 */
package game2;

import game.vellaRo.GameCanvas;

// Exchanges one crystal for 1000 gold.
final class BulkBuyAction implements Task {
    private final MenuAction owner;

    BulkBuyAction(MenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.owner.dialogVisible = false;
        NetClient.getInstance().sendOrder((byte) 2, (byte) 1, (byte) 0, (byte) 1);
        GameCanvas.showCancelDialog(Strings.doneText());
    }
}
