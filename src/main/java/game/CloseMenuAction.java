package game;

import game.selnoVo.GameCanvas;

final class CloseMenuAction
    implements Action
{
    public final void update()
    {
        // Only closes the current dialog.
        GameCanvas.closeDialog();
    }
}
