package app;

import app.vellaRo.MainCanvas;

// Asks before the inventory's left command runs (AcceptAction).
final class ConfirmDialog implements Updatable2 {
    final EquipScreen screen;

    ConfirmDialog(EquipScreen screen) {
        this.screen = screen;
    }

    public final void update() {
        MainCanvas.showYesNo(StatLabels.yesNoPrompt(), new AcceptAction(this));
    }
}
