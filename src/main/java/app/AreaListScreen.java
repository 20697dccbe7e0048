/*
 * Shows the areas as a selectable list whose soft keys go back, choose the highlighted area, or
 * refresh the list. Input keeps the selection inside the current entry count, and painting turns
 * each Entry into its name before drawing the rows under the area title.
 */
package app;

import app.vellaRo.MainCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The area list (Entry): choosing one (ChooseAreaAction) asks for its room list.
 */
public final class AreaListScreen extends Dialog {
    public static AreaListScreen instance = new AreaListScreen();
    public Vector entries = new Vector();
    public int selected;

    public AreaListScreen() {
        this.menuLeft = new MenuItem(StatLabels.backLabel(), new ClosePopupAction());
        this.menuItem = new MenuItem(StatLabels.getConfirmLabel(), new ChooseAreaAction(this));
        this.cancelItem = new MenuItem(StatLabels.refreshLabel(), new RefreshAreasAction(this));
    }

    // Asks the server for the area list again.
    public static void requestAreas() {
        RequestSender.getInstance().goToScreen((byte) 8);
        MainCanvas.showCancelable(StatLabels.cancelPrompt());
    }

    public final void handleInput() {
        // The selection wraps within 0..size-1; with no entries, listInput returns 0.
        this.selected = listInput(this.selected, this.entries.size());
        super.handleInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.entries.size()];
        for (int i = 0; i < rows.length; i++) rows[i] = ((Entry) this.entries.elementAt(i)).name;
        drawList(g, StatLabels.areaTitle(), rows, this.selected);
        super.paint(g);
    }
}
