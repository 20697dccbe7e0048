/*
 * Opens screen 1 and clears the flag when a reward is pending; otherwise it asks to confirm an
 * upgrade for entries of type 5, or a detail view for any other type.
 */
package game;

import game.selnoVo.GameCanvas;

final class NextScreenAction implements Tickable {
	@Override
	public final void update() {
		if (UpgradeScreen.rewardPending) {
			RequestSender.getInstance().openScreen((byte) 1);
			UpgradeScreen.rewardPending = false;
		} else if (UpgradeEntry.entries[UpgradeScreen.selectedIndex].type == 5) {
			GameCanvas.showConfirm(Strings.upgradeQuestion(), new ConfirmUpgradeAction());
		} else {
			GameCanvas.showConfirm(Strings.detailQuestion(), new ShowDetailAction());
		}
	}
}
