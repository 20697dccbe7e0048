/*
 * Closes the current dialog on the game canvas when ticked.
 */
package game;

import game.selnoVo.GameCanvas;

final class ReturnToGameAction
    implements Tickable
{
    public final void update()
    {
        GameCanvas.closeDialog();
    }
}
