/*
 * Shows the help text in an information dialog.
 */
package app.game3;

import game.cytaTro.MainCanvas;

final class MoreInfoAction implements Action {
    public final void perform() {
        MainCanvas.showInfo(Strings.helpText());
    }
}
