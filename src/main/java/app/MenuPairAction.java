/*
 * Each time it runs, fills the side menu with exactly the two items it was given, first then
 * second.
 */
package app;

import app.vellaRo.MainCanvas;

import java.util.Vector;

// A side menu of two entries.
final class MenuPairAction implements Updatable2 {
    private final MenuItem first;
    private final MenuItem second;

    MenuPairAction(MenuItem first, MenuItem second) {
        this.first = first;
        this.second = second;
    }

    public final void update() {
        Vector items = new Vector();
        items.addElement(this.first);
        items.addElement(this.second);
        MainCanvas.sideMenu.setItems(items, 0);
    }
}
