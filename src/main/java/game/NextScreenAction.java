package game;

import game.selnoVo.GameCanvas;

final class NextScreenAction implements Tickable {
	@Override
	public final void update() {
		// A pending open wins and is then cleared, so the next tick goes on to the confirmation.
		// Requires selectedIndex to be a valid entry.
		if (Localization.pendingOpen) {
			RequestSender.getInstance().openScreen((byte) 1);
			Localization.pendingOpen = false;
		} else if (Catalog.entries[Localization.selectedIndex].type == 5) {
			GameCanvas.showConfirm(Strings.specialConfirmMessage(), new Rewards());
		} else {
			GameCanvas.showConfirm(Strings.confirmMessage(), new ShowDetailAction());
		}
	}
}
