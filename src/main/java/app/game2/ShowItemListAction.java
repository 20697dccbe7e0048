/*
 * Fills the list menu with one entry per chapter, labelled from 1 upward, each tied to its
 * zero-based index.
 */
package app.game2;

import java.util.Vector;

import app.cytaTro.GameCanvas;

final class ShowItemListAction implements Task {
	final ChapterScreen owner;

	ShowItemListAction(ChapterScreen owner) {
		this.owner = owner;
	}

	public final void run() {
		Vector items = new Vector();
		for (int i = 0; i < owner.chapters.size(); i++)
			items.addElement(new MenuItem(new StringBuffer().append(Strings.chapterLabel()).append(" ").append(i + 1)
					.toString(), new SelectAction(this, i)));
		GameCanvas.listMenu.setItems(items, 0);
	}
}
