/*
 * Shows the help text in an OK dialog when run.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class CallMenuCloseAction implements Task {
    public final void run() {
        GameCanvas.showOkDialog(Strings.helpText());
    }
}
