package app.game;

import app.selnoVo.MainCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The area list (AreaEntry): choosing one (ChooseAreaAction) asks for its room list.
 */
public final class AreaListScreen extends Scene {
    public static AreaListScreen instance = new AreaListScreen();
    // The room list, where a room's screens go back to.
    public static Scene roomList;
    public Vector entries = new Vector();
    public int selected;

    public AreaListScreen() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new ReloadAction());
        this.centerCommand = new MenuItem(Strings.okLabel(), new ChooseAreaAction(this));
        this.rightCommand = new MenuItem(Strings.refreshLabel(), new StaticFlushAction(this));
    }

    // Asks the server for the area list again.
    public static void flush() {
        RequestSender.getInstance().sendCommand((byte) 8);
        MainCanvas.showCancelDialog(Strings.loadingText());
    }

    public final void processInput() {
        this.selected = listInput(this.selected, this.entries.size());
        super.processInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.entries.size()];
        for (int i = 0; i < rows.length; i++) rows[i] = ((AreaEntry) this.entries.elementAt(i)).name;
        drawList(g, Strings.areaTitle(), rows, this.selected);
        super.paint(g);
    }
}
