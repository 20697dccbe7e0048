/*
 * Confirms saving the room settings: sends request 3 with the two values the arrow keys edited,
 * closes the settings screen and shows the done message.
 */
package app.game2;

import app.cytaTro.GameCanvas;

// Saves the changed room settings, then leaves.
final class SaveYesAction implements Task {
    private final SaveConfirmAction owner;

    SaveYesAction(SaveConfirmAction owner) {
        this.owner = owner;
    }

    public final void run() {
        SettingsScreen screen = this.owner.owner;
        // Marks the request as sent and not yet answered before it goes out.
        screen.active = true;
        RequestSender.instance().sendRequest((byte) 3, (byte) -1, null, screen.savedValues);
        screen.close();
        GameCanvas.showCancelDialog(Strings.doneMessage());
    }
}
