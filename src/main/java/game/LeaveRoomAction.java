/*
 * Sends a leave-room request carrying a snapshot of the input dialog's current value, then shows
 * the left-room alert.
 */
package game;

import game.selnoVo.GameCanvas;

final class LeaveRoomAction
    implements Tickable
{
    public final void update()
    {
        RequestSender.getInstance().leaveRoom(GameCanvas.inputDialog.current.snapshot());
        GameCanvas.showAlert(Strings.leftRoomMessage());
    }
}
