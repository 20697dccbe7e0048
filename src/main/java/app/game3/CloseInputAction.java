/*
 * Cancel action given to the quantity prompts; closes the current dialog.
 */
package app.game3;

import game.cytaTro.MainCanvas;

public final class CloseInputAction implements Action {
    public final void perform() {
        MainCanvas.closeDialog();
    }
}
