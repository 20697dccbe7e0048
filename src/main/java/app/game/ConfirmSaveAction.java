/*
 * Closes the settings screen at once when every edited value equals its saved value; otherwise a
 * choice dialog offers to save or discard the room settings.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class ConfirmSaveAction implements Action {
    final SettingsScreen owner;

    ConfirmSaveAction(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Indexes savedValues with editedValues' indices, so savedValues must be at least as long.
        for (int i = 0; i < owner.editedValues.length; i++) {
            if (owner.savedValues[i] != owner.editedValues[i]) {
                MainCanvas.showChoiceDialog(Strings.changesPrompt(), new SaveRoomSettingsAction(this), new DiscardRoomSettingsAction(this));
                return;
            }
        }
        owner.close();
    }
}
