package app.game3;

import game.cytaTro.MainCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The guide: a page for each entry of the server's value table (GameMap), chosen from a page menu
 * (ChapterMenuAction).
 */
public final class HelpScreen extends Menu {
    public static HelpScreen instance;
    public Vector pages = new Vector();
    // The page shown.
    public int selectedRow;
    public Menu previous = this;
    private Vector lines = new Vector();

    // Rebuilds the pages from the value table and shows the current one.
    public final void onResume() {
        this.pages.removeAllElements();
        for (int i = 0; i < GameMap.count; i++) this.pages.addElement(GameMap.names[i] + ": " + GameMap.descriptions[i]);
        if (this.selectedRow >= this.pages.size()) this.selectedRow = 0;
        refresh();
    }

    public final void refresh() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new CloseAction());
        this.centerCommand = this.pages.size() > 1 ? new MenuItem(Strings.pageLabel(), new ChapterMenuAction(this)) : null;
        this.rightCommand = new MenuItem(Strings.refreshLabel(), new RefreshGuideAction());
        this.lines = DialogBox.wrap(this.pages.size() == 0 ? Strings.comingSoonText() : (String) this.pages.elementAt(this.selectedRow), MainCanvas.screenWidth - 12);
    }

    public final void onPaint(Graphics g) {
        String[] rows = new String[this.lines.size()];
        this.lines.copyInto(rows);
        drawList(g, Strings.pageLabel() + " " + (this.selectedRow + 1) + "/" + Math.max(1, this.pages.size()), rows, -1);
        super.onPaint(g);
    }
}
