/*
 * Checks the retyped password in the shared input dialog. Empty text shows an alert and then
 * reopens the prompt. Text that equals credentials[1] sends a registration with entries 0 and 1,
 * closes the dialog and shows a wait message. Anything else shows a mismatch alert.
 */
package game;

import game.selnoVo.GameCanvas;

final class CheckPasswordAction implements Tickable
{
	private final String[] credentials;

	CheckPasswordAction(String[] credentials)
	{
		this.credentials = credentials;
	}

	public final void update()
	{
		if(GameCanvas.inputDialog.inputField.getText().equals(""))
		{
			GameCanvas.showAlertThen(Strings.emptyRetypeMessage(), new ReopenInputAction());
			return;
		}

		// Slot 2 keeps the retyped text, so the caller's array sees it after the check.
		credentials[2] = GameCanvas.inputDialog.inputField.getText();
		if(credentials[2].equals(credentials[1]))
		{
			RequestSender.getInstance().register(credentials[0], credentials[1]);
			GameCanvas.closeDialog();
			GameCanvas.showAlert(Strings.sentWaitMessage());
			return;
		}
		GameCanvas.showAlert(Strings.mismatchMessage());
	}
}
