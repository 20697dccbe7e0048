/*
 * Lists the areas in entries by name, with the selection bounded by listInput, while reload sends
 * command byte 8 and shows a loading dialog through showCancelDialog.
 */
package app.game2;

import app.cytaTro.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The area list (AreaEntry): choosing one (ChooseAreaAction) asks for its room list.
 */
public final class AreaListScreen extends Dialog {
    public static AreaListScreen instance = new AreaListScreen();
    public Vector entries = new Vector();
    public int selectedIndex;

    public AreaListScreen() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new ReloadCommand());
        this.middleCommand = new MenuItem(Strings.confirmLabel(), new ChooseAreaAction(this));
        this.rightCommand = new MenuItem(Strings.refreshLabel(), new FlushAction(this));
    }

    // Asks the server for the area list again.
    public final void reload() {
        RequestSender.instance().sendCommand((byte) 8);
        GameCanvas.showCancelDialog(Strings.loadingMessage());
    }

    public final void handleInput() {
        // The bound is read from entries on every call, so it follows the list as the list is
        // reloaded or shrinks.
        this.selectedIndex = listInput(this.selectedIndex, this.entries.size());
        super.handleInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.entries.size()];
        // Each element of entries must be an AreaEntry, or this cast fails while painting.
        for (int i = 0; i < rows.length; i++) rows[i] = ((AreaEntry) this.entries.elementAt(i)).name;
        drawList(g, Strings.areaTitle(), rows, this.selectedIndex);
        super.paint(g);
    }
}
