/*
 * Ends the MIDlet through its static exit call when ticked.
 */
package game;

import game.selnoVo.TerrainMidlet;

final class ExitAction
    implements Tickable
{
    public final void update()
    {
        TerrainMidlet.exit();
    }
}
