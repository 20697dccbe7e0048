/*
 * Sends the text typed in the shared input dialog as the new name of the given entry in the
 * screen's area, then shows a cancelable waiting notice.
 */
package game;

import game.selnoVo.GameCanvas;

final class SaveNameAction implements Tickable {

    private RoomListScreen screen;
    private final ItemEntry item;
    
    SaveNameAction(RoomListScreen scr, ItemEntry selectedItem) {
        this.screen = scr;
        this.item = selectedItem;
    }
    
    public final void update() {
        RequestSender.getInstance().renameRoom(this.screen.areaId, this.item.number, GameCanvas.inputDialog.inputField.getText());
        GameCanvas.showCancelable(Strings.requestSentMessage());
    }
    
}
