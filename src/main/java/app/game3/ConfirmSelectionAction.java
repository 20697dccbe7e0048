package app.game3;

import game.cytaTro.MainCanvas;

final class ConfirmSelectionAction implements Action {
    private ItemMenu owner;

    ConfirmSelectionAction(ItemMenu owner) {
        this.owner = owner;
    }

    public final void perform() {
        ItemMenu menu = this.owner;
        byte id;
        // An id of -1 marks an entry that cannot be chosen, and nothing happens for it. Otherwise
        // browsing restarts at page 0, row 0.
        if ((id = ((MenuEntry) menu.entries.elementAt(menu.selectedIndex)).id) != -1) {
            RequestSender.getInstance().chooseArea(id);
            MainCanvas.showCancelable(Strings.doneMessage());
            RoomListScreen.scrollPos = 0;
            RoomListScreen.selectedIndex = 0;
            RoomListScreen.scrollTarget = 0;
            BattleScreen.selectedLevel = ((MenuEntry) menu.entries.elementAt(menu.selectedIndex)).level;
        }
    }
}
