/*
 * Sends a rename for the chosen RoomEntry with the screen's rank, the entry number and the text
 * typed into the map dialog's input, then shows a cancellable sent notice.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class SaveNameAction implements Action {

    private RoomListScreen screen;
    private final RoomEntry item;
    
    SaveNameAction(RoomListScreen scr, RoomEntry selectedItem) {
        this.screen = scr;
        this.item = selectedItem;
    }
    
    public final void run() {
        RequestSender.getInstance().renameRoom(this.screen.rank, this.item.number, MainCanvas.mapData.input.getText());
        MainCanvas.showCancelDialog(Strings.requestSentMessage());
    }
    
}
