package game;

import game.selnoVo.GameCanvas;

final class EnterHomeAction implements Tickable
{
	/**
	 * Drops the current scene, then enters the home scene.
	 */
	public final void update()
	{
		GameCanvas.renderer = null;
		HomeScreen.instance.onEnter();
	}
}
