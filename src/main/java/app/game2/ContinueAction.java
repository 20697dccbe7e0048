package app.game2;

import app.cytaTro.GameCanvas;

/**
 * Sends the pending request once; otherwise shows a confirm dialog whose
 * text and action depend on the mode of the selected entry.
 */
final class ContinueAction implements Task {
	public final void run() {
		// A pending request takes priority. Clearing the flag makes the next run show a dialog
		// instead.
		if (Assets.pendingRequest) {
			RequestSender.instance().sendCommand((byte) 1);
			Assets.pendingRequest = false;
		} else if (UpgradeRow.entries[Assets.selectedIndex].mode == 5) {
			GameCanvas.showConfirmDialog(Strings.upgradeQuestion(), new Progress());
		} else {
			GameCanvas.showConfirmDialog(Strings.detailsQuestion(), new ShowUpgradeDetailsAction());
		}
	}
}
