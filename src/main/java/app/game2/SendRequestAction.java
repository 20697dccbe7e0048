/*
 * Sends request 1 with -1 and no payload, resets item states, then closes the dialog.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class SendRequestAction implements Task {
	private InventoryScreen owner;

	SendRequestAction(InventoryScreen owner) {
		this.owner = owner;
	}

	public final void run() {
		RequestSender.instance().sendRequest((byte) 1, (byte) -1, null, null);
		this.owner.resetItemStates();
		GameCanvas.closeDialog();
	}
}
