/*
 * Opens the slide menu with two entries, 1000 coins and 1 gem. Each entry is bound to an action
 * that gets this object and, through it, the panel in menu.
 */
package app.game;

import java.util.Vector;

import app.selnoVo.MainCanvas;

final class ShowMenuAction implements Action {
    final Panel menu;

    ShowMenuAction(Panel panel) {
        this.menu = panel;
    }

    @Override
    public final void run() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(new StringBuffer("1000 ").append(Strings.coinsLabel()).toString(),
                new BuyBulkAction(this)));
        vector.addElement(new MenuItem(new StringBuffer("1 ").append(Strings.gemLabel()).toString(),
                new BuySingleAction(this)));
        MainCanvas.slideMenu.layout(vector, 0);
    }
}
