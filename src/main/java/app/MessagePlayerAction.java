/*
 * Opens a text prompt for messaging the selected player of a PlayerListScreen. While
 * MainCanvas.countdown is positive it shows a cooldown notice instead, and an out-of-range index
 * does nothing.
 */
package app;

import app.vellaRo.MainCanvas;

final class MessagePlayerAction implements Updatable2 {
    final PlayerListScreen owner;

    MessagePlayerAction(PlayerListScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        // This index check keeps elementAt from throwing.
        if(owner.index >= 0 && owner.index < owner.entries.size()) {
            if(MainCanvas.countdown > 0) {
                MainCanvas.showInfo(StatLabels.cooldownMessage());
            } else {
                GameState2 player = (GameState2)owner.entries.elementAt(owner.index);
                // The prompt title is the message prefix, then the player's name, then ":".
                MainCanvas.optionsScreen.show((new StringBuffer()).append(StatLabels.messagePrefix()).append(player.name).append(":").toString(), new SendPlayerMessageAction(this), new BackAction(), 0);
                // Making the options screen the active overlay is what brings the prompt up.
                MainCanvas.activeOverlay = MainCanvas.optionsScreen;

            }
        }
    }
}
