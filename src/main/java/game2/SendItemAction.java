package game2;

import game.vellaRo.GameCanvas;

final class SendItemAction implements Task {
    private ItemListScreen owner;
    private final ListEntry item;

    SendItemAction(ItemListScreen parent, ListEntry ei) {
        this.owner = parent;
        this.item = ei;
    }

    /**
     * Sends the coins value, the item id and the current input text, then shows the done dialog.
     */
    public final void execute() {
        NetClient.getInstance().sendItem(owner.coins, item.id, GameCanvas.battle.input.getText());
        GameCanvas.showCancelDialog(Strings.doneText());
    }
}
