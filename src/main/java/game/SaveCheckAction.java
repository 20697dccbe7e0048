/*
 * Back action for room settings. It compares each current value with its saved copy and stops at
 * the first difference. On a difference it asks, through a confirm dialog, whether to save or
 * discard; with no difference it exits at once.
 */
package game;

import game.selnoVo.GameCanvas;

final class SaveCheckAction implements Tickable{
    final RoomSettingsScreen owner;

    SaveCheckAction(RoomSettingsScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        boolean flag = false;
        // The loop runs over savedValues, so values must be at least as long.
        for (int i = 0; i < owner.savedValues.length; ++i) {
            if (owner.values[i] != this.owner.savedValues[i]) {
                flag = true;
                break;
            }
        }
        if (flag) {
            GameCanvas.showConfirmWithCancel(Strings.unsavedChangesMessage(), new SaveRoomSettingsAction(this), new DiscardRoomSettingsAction(this));
        } else {
            this.owner.exit();
        }
    }
}
