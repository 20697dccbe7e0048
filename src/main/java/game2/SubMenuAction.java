/*
 * Each execute opens GameCanvas's shared slide menu on a new two-entry Vector, first entry then
 * second, passing 0 as init's second argument.
 */
package game2;

import game.vellaRo.GameCanvas;

import java.util.Vector;

// A slide menu of two entries.
final class SubMenuAction implements Task {
    private final MenuItem first;
    private final MenuItem second;

    SubMenuAction(MenuItem first, MenuItem second) {
        this.first = first;
        this.second = second;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(this.first);
        items.addElement(this.second);
        GameCanvas.slideMenu.init(items, 0);
    }
}
