package game2;

import game.vellaRo.GameCanvas;

/**
 * Shows the error message string in the canvas message box.
 */
final class ShowErrorCommand implements Task {
    public final void execute() {
        GameCanvas.showMessage(Strings.errorMessage());
    }
}
