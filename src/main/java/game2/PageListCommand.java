/*
 * Builds a slide menu with one entry per item in the guide screen's list, labelled page 1, 2 and
 * onward; each entry runs SetIndexAction with its zero-based index, and the menu starts at the
 * first entry.
 */
package game2;

import game.vellaRo.GameCanvas;

import java.util.Vector;

final class PageListCommand implements Task {
    final GuideScreen owner;

    PageListCommand(GuideScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        Vector menus = new Vector();
        for (int i = 0; i < owner.itemList.size(); i++) {
            menus.addElement(new MenuItem(String.valueOf(new StringBuffer().append(Strings.pageLabel()).append(" ").append(i + 1)), new SetIndexAction(this, i)));
        }
        GameCanvas.slideMenu.init(menus, 0);
    }
}
