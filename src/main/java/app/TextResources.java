package app;

import app.vellaRo.MainCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The guide: a page for each entry of the server's value table (TextTable), chosen from a page
 * menu (OpenItemListAction). Entering it rebuilds the pages.
 */
public final class TextResources extends Dialog {
    public static TextResources instance;
    public Vector entries = new Vector();
    // The page shown.
    public int quantity;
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
        if (this.quantity >= this.entries.size()) this.quantity = 0;
        rebuildMenu();
    }

    public final void rebuildMenu() {
        this.menuLeft = new MenuItem(StatLabels.backLabel(), new ClosePopupAction());
        this.menuItem = this.entries.size() > 1 ? new MenuItem(StatLabels.slotLabel(), new OpenItemListAction(this)) : null;
        this.cancelItem = new MenuItem(StatLabels.refreshLabel(), new NextAction());
        this.lines = DialogScreen.wrap(this.entries.size() == 0 ? StatLabels.notifyMessage() : (String) this.entries.elementAt(this.quantity), MainCanvas.screenWidth - 12);
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.lines.size()];
        this.lines.copyInto(rows);
        drawList(g, StatLabels.slotLabel() + " " + (this.quantity + 1) + "/" + Math.max(1, this.entries.size()), rows, -1);
        super.paint(g);
    }
}
