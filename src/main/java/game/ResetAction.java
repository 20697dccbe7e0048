/*
 * On each tick, closes the dialog and then sets the target inventory screen's selectedItem back to
 * 0.
 */
package game;

import game.selnoVo.GameCanvas;

final class ResetAction implements Tickable
{
	private InventoryScreen target;

	ResetAction(InventoryScreen target)
	{
		this.target = target;
	}

	public final void update()
	{
		GameCanvas.closeDialog();
		target.selectedItem = 0;
	}
}
