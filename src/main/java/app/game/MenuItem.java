/*
 * Pairs a label with the Action run when the entry is chosen.
 */
package app.game;

public final class MenuItem {
    public String label;
    public Action action;

    public MenuItem(final String label, final Action action) {
        this.label = label;
        this.action = action;
    }
}
