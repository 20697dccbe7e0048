/*
 * Runs when the change prompt is confirmed. It marks the settings as pending and sends
 * editedValues with command 3. Then it closes the settings screen and shows the waiting notice.
 */
package app.game3;

import game.cytaTro.MainCanvas;

// Saves the changed room settings, then leaves.
final class SaveSettingsAction implements Action {
    private final SettingsBackAction owner;

    SaveSettingsAction(SettingsBackAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        RoomSettings screen = this.owner.owner;
        screen.pending = true;
        RequestSender.getInstance().sendItems((byte) 3, (byte) -1, null, screen.editedValues);
        screen.close();
        MainCanvas.showCancelable(Strings.closeText());
    }
}
