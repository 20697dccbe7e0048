package game2;

import game.vellaRo.GameCanvas;

// OK of the detail question: shows what the chosen row of the upgrade list gives.
final class DefaultConfirmHandler implements Task {
    public final void execute() {
        GameCanvas.showMessage(EntryTable.entries[GameScreen.selectedEntry].detail);
    }
}
