package game;

import game.selnoVo.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The guide: a page for each entry of the server's value table (ItemTable), chosen from a page
 * menu (ItemListAction).
 */
public final class GuideScreen extends UiRenderer {
    public static GuideScreen instance;
    public Vector entries = new Vector();
    // The page shown.
    public int count;
    private Vector lines = new Vector();

    public GuideScreen() {
        this.screen = this;
    }

    // Shows the pages as the value table has them now.
    public final void onEnter() {
        refresh();
        super.onEnter();
    }

    // Rebuilds the pages from the value table and shows the current one.
    public final void refresh() {
        this.entries.removeAllElements();
        for (int i = 0; i < ItemTable.count; i++) this.entries.addElement(ItemTable.names[i] + ": " + ItemTable.descriptions[i]);
        if (this.count >= this.entries.size()) this.count = 0;
        rebuildMenu();
    }

    public final void rebuildMenu() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new BackHomeAction());
        this.centerCommand = this.entries.size() > 1 ? new MenuItem(Strings.pageLabel(), new ItemListAction(this)) : null;
        this.rightCommand = new MenuItem(Strings.refreshLabel(), new FinishAction());
        this.lines = DialogManager.wrap(this.entries.size() == 0 ? Strings.noInfoMessage() : (String) this.entries.elementAt(this.count), GameCanvas.screenWidth - 12);
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.lines.size()];
        this.lines.copyInto(rows);
        drawList(g, Strings.pageLabel() + " " + (this.count + 1) + "/" + Math.max(1, this.entries.size()), rows, -1);
        super.paint(g);
    }
}
