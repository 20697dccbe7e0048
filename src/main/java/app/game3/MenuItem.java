package app.game3;

/**
 * A labelled command: a soft key, a menu row or a dialog button.
 */
public final class MenuItem {
    public String label;
    public Action action;

    public MenuItem(final String label, final Action action) {
        this.label = label;
        this.action = action;
    }
}
