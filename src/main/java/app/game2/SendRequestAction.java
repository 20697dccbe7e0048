package app.game2;

import app.cytaTro.GameCanvas;

final class SendRequestAction implements Task {
	private Player owner;

	SendRequestAction(Player owner) {
		this.owner = owner;
	}

	public final void run() {
		GameService.getInstance().sendRequest((byte) 1, (byte) -1, null, null);
		this.owner.finish();
		GameCanvas.closeDialog();
	}
}
