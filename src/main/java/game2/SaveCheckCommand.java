/*
 * Compares each value with its saved copy; at the first difference it asks the player to confirm
 * or discard the changes, and otherwise it closes the form directly.
 */
package game2;

import game.vellaRo.GameCanvas;

final class SaveCheckCommand implements Task {
    final Assets form;

    SaveCheckCommand(Assets form) {
        this.form = form;
    }

    public final void execute() {
        for (int i = 0; i < form.values.length; i++) {
            if (form.savedValues[i] != form.values[i]) {
                GameCanvas.showChoiceDialog(Strings.confirmChangesText(), new ConfirmChangesCommand(this), new DiscardChangesCommand(this));
                return;
            }
        }
        form.close();
    }
}
