/*
 * On each update, puts the two menu items into a new Vector and passes it to the canvas's menu
 * layout with 0, so every opening gets a fresh list of two entries.
 */
package game;

import game.selnoVo.GameCanvas;

import java.util.Vector;

// A slide menu of two entries.
final class SubmenuAction implements Tickable {
    private final MenuItem first;
    private final MenuItem second;

    SubmenuAction(MenuItem first, MenuItem second) {
        this.first = first;
        this.second = second;
    }

    public final void update() {
        Vector items = new Vector();
        items.addElement(this.first);
        items.addElement(this.second);
        GameCanvas.menuLayout.layout(items, 0);
    }
}
