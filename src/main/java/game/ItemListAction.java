/*
 * Builds one menu entry per guide entry, labelled with the page label and a 1-based number, each
 * tied to a ChapterAction with its 0-based index, and lays the entries out in the shared menu.
 */
package game;

import game.selnoVo.GameCanvas;

import java.util.Vector;

final class ItemListAction implements Tickable{
    final GuideScreen outer;

    ItemListAction(GuideScreen outer) {
        this.outer = outer;
    }

    public final void update() {
        final Vector vector = new Vector();
        for (int i = 0; i < this.outer.entries.size(); ++i) {
            vector.addElement(new MenuItem(Strings.pageLabel() + " " + (i + 1), new ChapterAction(this, i)));
        }
        GameCanvas.menuLayout.layout(vector, 0);
    }
}
