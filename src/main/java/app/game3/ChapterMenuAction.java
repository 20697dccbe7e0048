/*
 * Fills the shared scroll menu with one numbered entry per help page, each bound to a
 * SelectItemAction with that page's index.
 */
package app.game3;

import game.cytaTro.MainCanvas;

import java.util.Vector;

final class ChapterMenuAction implements Action {
    final HelpScreen owner;

    ChapterMenuAction(HelpScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        Vector entries = new Vector();
        for (int i = 0; i < owner.pages.size(); i++) {
            // Labels count from 1, so the page at index 0 shows as 1.
            entries.addElement(new MenuItem(new StringBuffer().append(Strings.pageLabel()).append(" ").append(i + 1).toString(), new SelectItemAction(this, i)));
        }
        MainCanvas.scrollMenu.setItems(entries, 0);
    }
}
