package app.game;

import app.selnoVo.MainCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The guide: a page for each entry of the server's value table (StringTable), chosen from a page
 * menu (PageMenuAction).
 */
public final class GuideScreen extends Scene {
    public static GuideScreen instance;
    public Vector pages = new Vector();
    // The page shown.
    public int repeatCount;
    public Scene view = this;
    private Vector lines = new Vector();

    // Rebuilds the pages from the value table and shows the current one.
    public final void refresh() {
        this.pages.removeAllElements();
        for (int i = 0; i < StringTable.count; i++) this.pages.addElement(StringTable.names[i] + ": " + StringTable.descriptions[i]);
        if (this.repeatCount >= this.pages.size()) this.repeatCount = 0;
        rebuildMenu();
    }

    public final void rebuildMenu() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new ReloadAction());
        this.centerCommand = this.pages.size() > 1 ? new MenuItem(Strings.pageLabel(), new PageMenuAction(this)) : null;
        this.rightCommand = new MenuItem(Strings.refreshLabel(), new ForwardAction());
        this.lines = PopupDialog.wrap(this.pages.size() == 0 ? Strings.noticeMessage() : (String) this.pages.elementAt(this.repeatCount), MainCanvas.screenWidth - 12);
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.lines.size()];
        this.lines.copyInto(rows);
        drawList(g, Strings.pageLabel() + " " + (this.repeatCount + 1) + "/" + Math.max(1, this.pages.size()), rows, -1);
        super.paint(g);
    }
}
