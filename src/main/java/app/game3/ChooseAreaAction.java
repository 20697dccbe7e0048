/*
 * Handles choosing the highlighted area in AreaListScreen: unless its id is -1, it sends
 * chooseArea, shows a cancelable done message, scrolls the room list back to the top and carries
 * the area's level to BattleScreen.
 */
package app.game3;

import game.cytaTro.MainCanvas;

final class ChooseAreaAction implements Action {
    private AreaListScreen owner;

    ChooseAreaAction(AreaListScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        AreaListScreen menu = this.owner;
        byte id;
        if ((id = ((AreaEntry) menu.entries.elementAt(menu.selectedIndex)).id) != -1) {
            RequestSender.getInstance().chooseArea(id);
            MainCanvas.showCancelable(Strings.doneMessage());
            RoomListScreen.scrollPos = 0;
            RoomListScreen.selectedIndex = 0;
            RoomListScreen.scrollTarget = 0;
            BattleScreen.selectedLevel = ((AreaEntry) menu.entries.elementAt(menu.selectedIndex)).level;
        }
    }
}
