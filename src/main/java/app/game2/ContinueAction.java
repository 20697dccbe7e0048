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
		if (Session.pendingRequest) {
			Requests.getInstance().sendCommand((byte) 1);
			Session.pendingRequest = false;
		} else if (Registry.entries[Session.selectedIndex].mode == 5) {
			GameCanvas.showConfirmDialog(Texts.alternateConfirmText(), new AlternateConfirmAction());
		} else {
			GameCanvas.showConfirmDialog(Texts.defaultConfirmText(), new DefaultConfirmAction());
		}
	}
}
