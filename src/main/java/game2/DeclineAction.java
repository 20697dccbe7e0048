package game2;

import game.vellaRo.GameCanvas;

// Keeps the marks: only closes the question.
final class DeclineAction implements Task {
    DeclineAction(EquipScreen owner) {
    }

    public final void execute() {
        GameCanvas.clearDialog();
    }
}
