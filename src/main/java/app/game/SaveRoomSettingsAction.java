/*
 * Sends the SettingsScreen's edited values as request 3, marks them pending, and leaves the
 * settings.
 */
package app.game;

import app.selnoVo.MainCanvas;

// Saves the changed room settings, then leaves.
final class SaveRoomSettingsAction implements Action {
    private final ConfirmSaveAction owner;

    SaveRoomSettingsAction(ConfirmSaveAction owner) {
        this.owner = owner;
    }

    public final void run() {
        SettingsScreen screen = this.owner.owner;
        screen.pending = true;
        RequestSender.getInstance().send((byte) 3, (byte) -1, null, screen.editedValues);
        screen.close();
        // Shown after close, since close hides any open dialog.
        MainCanvas.showCancelDialog(Strings.requestSentMessage());
    }
}
