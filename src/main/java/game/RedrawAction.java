/*
 * On each tick, only closes GameCanvas's open dialog; the quantity dialogs use it as their cancel
 * action.
 */
package game;

import game.selnoVo.GameCanvas;

public final class RedrawAction implements Tickable
{
	public void update()
	{
		GameCanvas.closeDialog();
	}
}
