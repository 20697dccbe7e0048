package game;

import game.selnoVo.GameCanvas;

public final class RedrawCommand implements ItemStats
{
	/**
	 * Only closes the current dialog; no totals are computed.
	 */
	public void computeTotals()
	{
		GameCanvas.closeDialog();
	}
}
