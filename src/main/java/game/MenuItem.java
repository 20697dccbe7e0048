/*
 * Holds a text label paired with a Tickable action; both fields stay publicly reassignable.
 */
package game;

public final class MenuItem {
    public String label;
    public Tickable action;

    /**
     * Stores both references as given, with no null checks.
     */
    public MenuItem(final String label, final Tickable action) {
        this.label = label;
        this.action = action;
    }
}
