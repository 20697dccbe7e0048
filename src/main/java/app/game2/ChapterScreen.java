package app.game2;

import app.cytaTro.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The guide: a page for each entry of the server's value table (NameTable), chosen from a page
 * menu (ShowItemListAction).
 */
public final class ChapterScreen extends Dialog {
    public static ChapterScreen instance;
    public Vector chapters = new Vector();
    // The page shown.
    public int selectedIndex;
    public Dialog previous = this;
    private Vector lines = new Vector();

    // Rebuilds the pages from the value table and shows the current one.
    public final void onShow() {
        this.chapters.removeAllElements();
        for (int i = 0; i < NameTable.count; i++) this.chapters.addElement(NameTable.names[i] + ": " + NameTable.descriptions[i]);
        if (this.selectedIndex >= this.chapters.size()) this.selectedIndex = 0;
        refreshShop();
    }

    public final void refreshShop() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new ReloadCommand());
        this.middleCommand = this.chapters.size() > 1 ? new MenuItem(Strings.chapterLabel(), new ShowItemListAction(this)) : null;
        this.rightCommand = new MenuItem(Strings.refreshLabel(), new ReturnAction());
        this.lines = PopupMenu.wrap(this.chapters.size() == 0 ? Strings.noInfoMessage() : (String) this.chapters.elementAt(this.selectedIndex), GameCanvas.screenWidth - 12);
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.lines.size()];
        this.lines.copyInto(rows);
        drawList(g, Strings.chapterLabel() + " " + (this.selectedIndex + 1) + "/" + Math.max(1, this.chapters.size()), rows, -1);
        super.paint(g);
    }
}
