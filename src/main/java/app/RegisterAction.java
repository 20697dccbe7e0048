/*
 * Checks the StartScreen's two text fields before registering. An empty name shows an error, and
 * an empty value asks for confirmation with an OK action. Otherwise a prompt opens that submits
 * through NameSubmitAction.
 */
package app;

import app.vellaRo.MainCanvas;

final class RegisterAction implements Updatable2 {
    private ItemMenuAction owner;

    RegisterAction(ItemMenuAction owner) {
        this.owner = owner;
    }

    public final void update() {
        StartScreen store;
        // The name is lowercased and trimmed, so spaces alone count as empty. The value is checked
        // exactly as typed.
        String name = (store = owner.owner).nameField.getText().toLowerCase().trim();
        String value = store.valueField.getText();
        if(name.equals("")) {
            MainCanvas.showInfo(StatLabels.nameRequired());
        } else {
            if(value.equals("")) {
                MainCanvas.dialogScreen.show(StatLabels.confirmNameEmpty(), null, new MenuItem("OK", new OkAction(store)), null);
                MainCanvas.activeOverlay = MainCanvas.dialogScreen;
            } else {
                MainCanvas.optionsScreen.show(StatLabels.confirmNamePrompt(), new NameSubmitAction(store), new CloseScreenAction2(), 2);
                MainCanvas.activeOverlay = MainCanvas.optionsScreen;
            }

        }
    }
}
