/*
 * Task that shows the notice text as a canvas message.
 */
package game2;

import game.vellaRo.GameCanvas;

final class NoticeAction implements Task {
    public final void execute() {
        GameCanvas.showMessage(Strings.noticeText());
    }
}
