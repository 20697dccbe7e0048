/*
 * Hides the owning MenuAction's dialog, sends order type 2 with arguments 0, 0 and 1, then shows
 * the waiting dialog.
 */
package game2;

import game.vellaRo.GameCanvas;

// Exchanges 1000 gold for one crystal.
final class SingleBuyAction implements Task {
    private final MenuAction owner;

    SingleBuyAction(MenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.owner.dialogVisible = false;
        NetClient.getInstance().sendOrder((byte) 2, (byte) 0, (byte) 0, (byte) 1);
        GameCanvas.showCancelDialog(Strings.doneText());
    }
}
