/*
 * Shows the help text in a message dialog when run.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class HelpAction implements Action {
    public final void run() {
        MainCanvas.showMessage(Strings.helpText());
    }
}
