/*
 * Lists the areas kept in entries and tracks the highlighted one. Its soft keys lead back, choose
 * the area, or refresh the list. requestAreas sends command 8 and puts up a cancelable loading
 * notice until the reply arrives. onKey clamps the selection to the current entry count before the
 * base class handles the keys, and onPaint draws one row per area name.
 */
package app.game3;

import game.cytaTro.MainCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The area list (AreaEntry): choosing one (ChooseAreaAction) asks for its room list.
 */
public final class AreaListScreen extends Menu {
    public static AreaListScreen instance = new AreaListScreen();
    public Vector entries = new Vector();
    public int selectedIndex;

    public AreaListScreen() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new CloseAction());
        this.centerCommand = new MenuItem(Strings.okLabel(), new ChooseAreaAction(this));
        this.rightCommand = new MenuItem(Strings.refreshLabel(), new RefreshAreasAction(this));
    }

    // Asks the server for the area list again.
    public static void requestAreas() {
        // The request goes out first, then the cancelable loading notice covers the screen while
        // the list is awaited.
        RequestSender.getInstance().sendCommand((byte) 8);
        MainCanvas.showCancelable(Strings.loadingText());
    }

    public final void onKey() {
        // Clamped against the live entry count, so a shorter list after a refresh cannot leave the
        // index past its end.
        this.selectedIndex = listInput(this.selectedIndex, this.entries.size());
        super.onKey();
    }

    public final void onPaint(Graphics g) {
        String[] rows = new String[this.entries.size()];
        // Rows hold only the area names; id and level are not shown.
        for (int i = 0; i < rows.length; i++) rows[i] = ((AreaEntry) this.entries.elementAt(i)).name;
        drawList(g, Strings.areaTitle(), rows, this.selectedIndex);
        super.onPaint(g);
    }
}
