/*
 * Shows the help text as a message when run.
 */
package game2;

import game.vellaRo.GameCanvas;

final class InfoAction implements Task {
    public final void execute() {
        GameCanvas.showMessage(Strings.helpText());
    }
}
