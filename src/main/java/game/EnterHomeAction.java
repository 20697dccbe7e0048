package game;

import game.selnoVo.GameCanvas;

final class EnterHomeAction implements Tickable
{
	/**
	 * Drops the current renderer, then reloads the game services.
	 */
	public final void update()
	{
		GameCanvas.renderer = null;
		HomeScreen.instance.onEnter();
	}
}
