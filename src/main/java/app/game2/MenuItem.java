/*
 * Pairs a menu label with the task run when chosen.
 */
package app.game2;

public final class MenuItem {
	public String label;
	public Task action;

	public MenuItem(String label, Task action) {
		this.label = label;
		this.action = action;
	}
}
