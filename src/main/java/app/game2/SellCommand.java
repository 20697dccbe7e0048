package app.game2;

import app.cytaTro.GameCanvas;

// Renames the selected room.
final class SellCommand implements Task {
    private final ItemListScreen owner;

    SellCommand(ItemListScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        if (ItemListScreen.entries.size() == 0) return;
        GameCanvas.inputDialog.showInput(Strings.roomNamePrompt(), new BuyItemCommand(this.owner, (ListEntry) ItemListScreen.entries.elementAt(ItemListScreen.selectedIndex)), new ScreenCloseAction(), 0);
        GameCanvas.currentDialog = GameCanvas.inputDialog;
    }
}
