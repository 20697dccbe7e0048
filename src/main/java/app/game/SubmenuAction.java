/*
 * Opens the shared slide menu with the two stored entries, first then second, from a new Vector
 * built on each run.
 */
package app.game;

import app.selnoVo.MainCanvas;

import java.util.Vector;

// A slide menu of two entries.
final class SubmenuAction implements Action {
    private final MenuItem first;
    private final MenuItem second;

    SubmenuAction(MenuItem first, MenuItem second) {
        this.first = first;
        this.second = second;
    }

    public final void run() {
        Vector items = new Vector();
        items.addElement(this.first);
        items.addElement(this.second);
        // Because the Vector is rebuilt on every call, nothing from an earlier run carries into
        // the next layout.
        MainCanvas.slideMenu.layout(items, 0);
    }
}
