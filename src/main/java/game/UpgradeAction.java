package game;

import game.selnoVo.GameCanvas;

final class UpgradeAction implements Tickable
{
	private ConfirmUpgradeAction rewards;

	UpgradeAction(ConfirmUpgradeAction rewards)
	{
		this.rewards = rewards;
	}

	public final void update()
	{
		// Sends claimIndex plus one, so index 0 is claimed as 1.
		RequestSender.getInstance().upgrade((byte)(rewards.data.claimIndex + 1));
		GameCanvas.showAlert(Strings.rewardMessage());
	}
}
