/*
 * Closes the shared battle screen instance when run.
 */
package app.game2;

final class CloseAction implements Task {
	public final void run() {
		BattleScreen.instance.close();
	}
}
