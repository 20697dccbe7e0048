/*
 * Opens the shared list menu with the two MenuItems it was built with, in that order.
 */
package app.game2;

import app.cytaTro.GameCanvas;

import java.util.Vector;

// A slide menu of two entries.
final class MenuCommand implements Task {
    private final MenuItem first;
    private final MenuItem second;

    MenuCommand(MenuItem first, MenuItem second) {
        this.first = first;
        this.second = second;
    }

    public final void run() {
        // A new vector is built on every run.
        Vector items = new Vector();
        items.addElement(this.first);
        items.addElement(this.second);
        GameCanvas.listMenu.setItems(items, 0);
    }
}
