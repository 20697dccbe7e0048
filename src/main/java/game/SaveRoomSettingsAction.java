/*
 * Sends the edited room settings to the server as inventory operation 3 with item -1, then returns
 * to the parent screen.
 */
package game;

import game.selnoVo.GameCanvas;

// Saves the changed room settings, then leaves.
final class SaveRoomSettingsAction implements Tickable {
    private final SaveCheckAction owner;

    SaveRoomSettingsAction(SaveCheckAction owner) {
        this.owner = owner;
    }

    public final void update() {
        RoomSettingsScreen screen = this.owner.owner;
        screen.active = true;
        // The null ids are written as a zero-length list.
        RequestSender.getInstance().sendInventoryOperation((byte) 3, (byte) -1, null, screen.savedValues);
        screen.exit();
        GameCanvas.showCancelable(Strings.requestSentMessage());
    }
}
