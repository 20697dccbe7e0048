/*
 * Lists a room's players and drives the room from three soft keys: leave, a "Menu" built by
 * RoomMenuAction, and start. Each row is a RoomPlayer's name, marked as host when its id equals
 * info.id and marked when ready. update polls the static refreshNeeded flag, and refresh clears
 * it, shows the screen again and asks the server with code 10.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The room: its players (RoomPlayer), the player menu (RoomMenuAction), leaving (after asking)
 * and, for the host, starting the battle.
 */
public final class RoomScreen extends Dialog {
    public static RoomScreen instance;
    public static RoomScreen altInstance;
    public static boolean inRoom;
    public static boolean refreshNeeded;
    public RoomInfo info = new RoomInfo();
    public int index;
    /**
     * Holds RoomPlayer objects only, since paint and ShowPlayerAction cast each element.
     */
    public Vector entries = new Vector();
    private final int kind;

    public RoomScreen(int kind) {
        this.kind = kind;
        this.menuLeft = new MenuItem(StatLabels.leaveLabel(), new OpenOptionsAction(this));
        this.menuItem = new MenuItem("Menu", new RoomMenuAction(this));
        this.cancelItem = new MenuItem(StatLabels.startLabel(), new ShowPageAction());
    }

    // Shows the room and asks the server for it again.
    public final void refresh() {
        refreshNeeded = false;
        onResume();
        RequestSender.getInstance().goToScreen((byte) 10);
    }

    public final void update() {
        if (refreshNeeded) refresh();
    }

    public final void handleInput() {
        this.index = listInput(this.index, this.entries.size());
        super.handleInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.entries.size()];
        for (int i = 0; i < rows.length; i++) {
            RoomPlayer r = (RoomPlayer) this.entries.elementAt(i);
            // Example: player P1 whose id equals info.id and who is ready shows as "P1 (chủ phòng)
            // - sẵn sàng".
            rows[i] = r.name + (r.id == this.info.id ? " (" + StatLabels.hostLabel() + ")" : "") + (r.ready ? " - " + StatLabels.readyLabel() : "");
        }
        drawList(g, this.info.name == null || this.info.name.length() == 0 ? StatLabels.prefixName() + " " + this.info.number : this.info.name, rows, this.index);
        super.paint(g);
    }
}
