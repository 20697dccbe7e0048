/*
 * On confirm, marks the owning inventory screen for refresh, closes the dialog, and then runs the
 * action held by that screen's left command.
 */
package game;

import game.selnoVo.GameCanvas;

final class ConfirmAction
    implements Tickable
{
    private InventoryDialogHandler owner;

    ConfirmAction(InventoryDialogHandler _owner)
    {
        owner = _owner;
    }

    public final void update()
    {
        owner.screen.pendingRefresh = true;
        GameCanvas.closeDialog();
        owner.screen.leftCommand.action.update();
    }
}
