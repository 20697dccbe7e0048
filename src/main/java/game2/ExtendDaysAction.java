package game2;

import game.vellaRo.GameCanvas;

/**
 * Renew, offered for an expired item: the first run asks, the question's OK runs it again to send
 * the renewal.
 */
final class ExtendDaysAction implements Task {
    private final MenuOpenAction owner;
    private boolean asked;

    ExtendDaysAction(MenuOpenAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        ItemStats item = this.owner.owner.getSelectedItem();
        if (!this.asked) {
            this.asked = true;
            GameCanvas.showConfirmDialog(Strings.renewQuestion() + " " + item.itemName + "?", this);
            return;
        }
        NetClient.getInstance().sendRequest((byte) 2, (byte) -1, new int[] {item.tier}, new int[] {1});
        GameCanvas.showCancelDialog(Strings.doneText());
    }
}
