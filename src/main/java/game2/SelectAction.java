/*
 * Acts on the AreaList's selected entry: unless its id is -1, it sends the id through chooseArea,
 * shows the saved message, resets the room list's scroll and selection to 0, and copies the
 * entry's icon into BattleScreen.areaKind.
 */
package game2;

import game.vellaRo.GameCanvas;

final class SelectAction implements Task {
    private AreaList owner;

    SelectAction(AreaList menu) {
        this.owner = menu;
    }

    @Override
    public final void execute() {
        byte state = ((AreaEntry) this.owner.entries.elementAt(owner.selected)).id;
        if (state != -1) {
            NetClient.getInstance().chooseArea(state);
            GameCanvas.showCancelDialog(Strings.savedMessage());
            RoomListScreen.scrollOffset = 0;
            RoomListScreen.scrollTarget = 0;
            RoomListScreen.selectedIndex = 0;
            BattleScreen.areaKind = ((AreaEntry) this.owner.entries.elementAt(owner.selected)).icon;
        }
    }
}
