package app;

import app.vellaRo.MainCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The guide: a page for each entry of the server's value table (TextTable), chosen from a page
 * menu (OpenItemListAction). Entering it rebuilds the pages.
 */
public final class GuideScreen extends Dialog {
    public static GuideScreen instance;
    public Vector entries = new Vector();
    // The page shown.
    public int page;
    public Dialog current = this;
    private Vector lines = new Vector();

    public final void onResume() {
        refresh();
        super.onResume();
    }

    // Rebuilds the pages from the value table and shows the current one.
    public final void refresh() {
        this.entries.removeAllElements();
        for (int i = 0; i < TextTable.count; i++) this.entries.addElement(TextTable.keys[i] + ": " + TextTable.values[i]);
        if (this.page >= this.entries.size()) this.page = 0;
        rebuildMenu();
    }

    public final void rebuildMenu() {
        this.menuLeft = new MenuItem(StatLabels.backLabel(), new ClosePopupAction());
        this.menuItem = this.entries.size() > 1 ? new MenuItem(StatLabels.slotLabel(), new OpenItemListAction(this)) : null;
        this.cancelItem = new MenuItem(StatLabels.refreshLabel(), new NextAction());
        this.lines = DialogScreen.wrap(this.entries.size() == 0 ? StatLabels.notifyMessage() : (String) this.entries.elementAt(this.page), MainCanvas.screenWidth - 12);
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.lines.size()];
        this.lines.copyInto(rows);
        drawList(g, StatLabels.slotLabel() + " " + (this.page + 1) + "/" + Math.max(1, this.entries.size()), rows, -1);
        super.paint(g);
    }
}
