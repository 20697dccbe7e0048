package game2;

import game.vellaRo.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The guide: a page for each entry of the server's value table (Messages), chosen from a page menu
 * (PageListCommand).
 */
public final class GuideScreen extends BaseScreen {
    public static GuideScreen instance;
    public Vector itemList = new Vector();
    // The page shown.
    public int page;
    public BaseScreen content = this;
    private Vector lines = new Vector();

    // Rebuilds the pages from the value table and shows the current one.
    public final void onShow() {
        this.itemList.removeAllElements();
        for (int i = 0; i < Messages.count; i++) this.itemList.addElement(Messages.names[i] + ": " + Messages.descriptions[i]);
        if (this.page >= this.itemList.size()) this.page = 0;
        buildMenus();
        super.onShow();
    }

    public final void buildMenus() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new RefreshAction());
        this.centerCommand = this.itemList.size() > 1 ? new MenuItem(Strings.pageLabel(), new PageListCommand(this)) : null;
        this.rightCommand = new MenuItem(Strings.refreshLabel(), new ReturnCommand());
        this.lines = DialogManager.wrap(this.itemList.size() == 0 ? Strings.noData() : (String) this.itemList.elementAt(this.page), GameCanvas.screenWidth - 12);
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.lines.size()];
        this.lines.copyInto(rows);
        drawList(g, Strings.pageLabel() + " " + (this.page + 1) + "/" + Math.max(1, this.itemList.size()), rows, -1);
        super.paint(g);
    }
}
