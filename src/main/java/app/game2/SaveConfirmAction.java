/*
 * Asks to save only if a current setting differs from its saved copy; otherwise closes the
 * settings screen.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class SaveConfirmAction implements Task {
	final SettingsScreen owner;

	SaveConfirmAction(SettingsScreen owner) {
		this.owner = owner;
	}

	public final void run() {
		boolean hasChanges = false;
		// Bounded by savedValues, so values must be at least as long as savedValues.
		for (int i = 0; i < owner.savedValues.length; i++) {
			if (owner.values[i] != owner.savedValues[i]) {
				hasChanges = true;
				break;
			}
		}
		if (hasChanges)
			GameCanvas.showTwoButtonDialog(Strings.saveChangesPrompt(), new SaveYesAction(this),
					new SaveNoAction(this));
		else
			owner.close();
	}
}
