/*
 * Closes the dialog and returns the StartScreen to its value step: index 1, an empty value field,
 * the name field disabled, the value field enabled, and the value field's cursor as the cancel
 * item.
 */
package app;

import app.vellaRo.MainCanvas;

final class ResetAction implements Updatable2 {
    private NameSubmitAction owner;

    ResetAction(NameSubmitAction owner) {
        this.owner = owner;
    }

    public final void update() {
        MainCanvas.closeDialog();
        owner.store.index = 1;
        owner.store.valueField.setText("");
        owner.store.nameField.enabled = false;
        owner.store.valueField.enabled = true;
        ((Dialog) owner.store).cancelItem = owner.store.valueField.cursor;
    }
}
