/*
 * Handles the continue choice: a pending continue sends command 1 and clears the flag, otherwise a
 * yes/no question is shown, picked by the current stage's upgrade type.
 */
package app.game3;

import game.cytaTro.MainCanvas;

final class ContinueAction implements Action {
	
	public final void perform() {
		if(Game.continuePending) {
			RequestSender.getInstance().sendCommand((byte)1);
			Game.continuePending = false;
		} else {
			if(Upgrade.list[Game.stageIndex].type == 5) {
				MainCanvas.showYesNo(Strings.upgradeQuestion(), new UpgradeYesAction());
			} else {
				MainCanvas.showYesNo(Strings.detailQuestion(), new UpgradeDetailAction());
			}
		}

	}
}
