/*
 * On each tick, only closes GameCanvas's open dialog.
 */
package game;

import game.selnoVo.GameCanvas;

final class RefreshAction2 implements Tickable
{
	public final void update()
	{
		GameCanvas.closeDialog();
	}
}
