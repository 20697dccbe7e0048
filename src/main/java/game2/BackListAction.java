package game2;

import game.vellaRo.GameCanvas;

// Renames the selected room.
final class BackListAction implements Task {
    private final ItemListScreen owner;

    BackListAction(ItemListScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (ItemListScreen.items.size() == 0) return;
        GameCanvas.battle.openInput(Strings.roomNamePrompt(), new SendItemAction(this.owner, (ListEntry) ItemListScreen.items.elementAt(ItemListScreen.selectedIndex)), new CancelCommand(), 0);
        GameCanvas.activeDialog = GameCanvas.battle;
    }
}
