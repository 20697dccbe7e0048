/*
 * Shows the help text in an alert when run.
 */
package game;

import game.selnoVo.GameCanvas;

final class HelpAction implements Tickable {
    public final void update() {
        GameCanvas.showAlert(Strings.helpText());
    }
}
