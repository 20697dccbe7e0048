package game2;

import game.vellaRo.GameCanvas;

// Asks, then ends the tab.
final class DeleteAction implements Task {
    public final void execute() {
        GameCanvas.showConfirmDialog(Strings.quitQuestion(), new ExitCommand());
    }
}
