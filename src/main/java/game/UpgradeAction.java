/*
 * When updated, requests an upgrade to one level above the confirmed entry's level, then shows an
 * alert that it was sent.
 */
package game;

import game.selnoVo.GameCanvas;

final class UpgradeAction implements Tickable
{
	private ConfirmUpgradeAction confirm;

	UpgradeAction(ConfirmUpgradeAction confirm)
	{
		this.confirm = confirm;
	}

	public final void update()
	{
		// Asks for the level after the row's.
		RequestSender.getInstance().upgrade((byte)(confirm.entry.level + 1));
		GameCanvas.showAlert(Strings.upgradeSentMessage());
	}
}
