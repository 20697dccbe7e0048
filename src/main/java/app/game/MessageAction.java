/*
 * When run, shows the notice text as a canvas message.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class MessageAction implements Action {

    public final void run() {
        MainCanvas.showMessage(Strings.noticeMessage());
    }

}
