/*
 * Compares editedValues with savedValues. The first difference opens a save-or-discard choice and
 * returns. With no difference the settings close at once. SaveSettingsAction reaches the settings
 * screen through owner.
 */
package app.game3;

import game.cytaTro.MainCanvas;

// Leaving the room settings: asks first when a value was changed.
final class SettingsBackAction implements Action {
    final RoomSettings owner;

    SettingsBackAction(RoomSettings owner) {
        this.owner = owner;
    }

    public final void perform() {
        for (int i = 0; i < owner.editedValues.length; i++) {
            if (owner.savedValues[i] != owner.editedValues[i]) {
                MainCanvas.showChoice(Strings.changesPrompt(), new SaveSettingsAction(this), new DiscardSettingsAction(this));
                return;
            }
        }
        owner.close();
    }
}
