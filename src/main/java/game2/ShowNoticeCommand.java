package game2;

import game.vellaRo.GameCanvas;

/**
 * Shows the notice message string in the canvas message box.
 */
final class ShowNoticeCommand implements Task {
    public final void execute() {
        GameCanvas.showMessage(Strings.noticeMessage());
    }
}
