/*
 * Fills the shared scroll menu with its two entries, first and then second, and passes 0 to
 * setItems. A new Vector is built on each run, so running it again replaces the list rather than
 * adding to it.
 */
package app.game3;

import game.cytaTro.MainCanvas;

import java.util.Vector;

// A slide menu of two entries.
final class SubMenuAction implements Action {
    private final MenuItem first;
    private final MenuItem second;

    SubMenuAction(MenuItem first, MenuItem second) {
        this.first = first;
        this.second = second;
    }

    public final void perform() {
        Vector items = new Vector();
        items.addElement(this.first);
        items.addElement(this.second);
        MainCanvas.scrollMenu.setItems(items, 0);
    }
}
