package game2;

import game.vellaRo.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The area list (AreaEntry): choosing one (SelectAction) asks for its room list.
 */
public final class AreaList extends BaseScreen {
    public static AreaList instance = new AreaList();
    public Vector entries = new Vector();
    public int selected;

    public AreaList() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new RefreshAction());
        this.centerCommand = new MenuItem(Strings.confirm(), new SelectAction(this));
        this.rightCommand = new MenuItem(Strings.refreshLabel(), new FlushAction(this));
    }

    // Asks the server for the area list again.
    public static void flush() {
        NetClient.getInstance().sendRequest((byte) 8);
        GameCanvas.showCancelDialog(Strings.getExitPrompt());
    }

    // Back to the room list, where a room's screens go back to.
    public final void back() {
        RoomListScreen.instance.onShow();
    }

    public final void handleInput() {
        this.selected = listInput(this.selected, this.entries.size());
        super.handleInput();
    }

    public final void paint(Graphics g) {
        Vector areas = this.entries;
        String[] rows = new String[areas.size()];
        for (int i = 0; i < rows.length; i++) rows[i] = ((AreaEntry) areas.elementAt(i)).name;
        drawList(g, Strings.areaTitle(), rows, this.selected);
        super.paint(g);
    }
}
