/*
 * On each tick, only closes GameCanvas's open dialog.
 */
package game;

import game.selnoVo.GameCanvas;

public final class RedrawCommand implements Tickable
{
	public void update()
	{
		GameCanvas.closeDialog();
	}
}
