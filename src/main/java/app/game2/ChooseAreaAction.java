package app.game2;

import app.cytaTro.GameCanvas;

final class ChooseAreaAction implements Task{private AreaListScreen panel;
ChooseAreaAction(AreaListScreen _panel) {panel=_panel;}
/**
 * An id of -1 sends nothing. Otherwise the room list's scroll and selection are reset, and the
 * stage kind is taken from the entry's value.
 */
public final void run(){byte areaId;if((areaId=((AreaEntry) panel.entries.elementAt(panel.selectedIndex)).id)!=-1){
    RequestSender.instance().chooseArea(areaId);
    GameCanvas.showCancelDialog(Strings.doneMessage());
    RoomListScreen.scrollPos = 0;
    RoomListScreen.scrollOffset = 0;
    RoomListScreen.selectedIndex = 0;
    Assets.selectedChapter = ((AreaEntry) panel.entries.elementAt(panel.selectedIndex)).value;
}

}
}
