/*
 * Holds the room view: RoomPlayer rows drawn with host and ready tags, a selection moved by list
 * input, and three soft commands built once in the constructor. Other code can set the static
 * needsRefresh flag; the next update then re-shows the screen and sends request 10 to the server.
 */
package game2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The room: its players (RoomPlayer), the player menu (RoomMenuCommand), leaving (after asking)
 * and, for the host, starting the battle.
 */
public final class RoomScreen extends BaseScreen {
    public static RoomScreen instance;
    public static RoomScreen secondary;
    // In a room.
    public static boolean inRoom;
    public static boolean needsRefresh;
    public Room room = new Room();
    public int selected;
    public Vector entries = new Vector();
    private final int kind;

    public RoomScreen(int kind) {
        this.kind = kind;
        this.leftCommand = new MenuItem(Strings.leaveLabel(), new AskLeaveRoomCommand(this));
        this.centerCommand = new MenuItem("Menu", new RoomMenuCommand(this));
        this.rightCommand = new MenuItem(Strings.startLabel(), new RequestStagesCommand());
    }

    // Shows the room and asks the server for it again.
    public final void update() {
        // Clearing the flag first means each raise gives one show and one request 10, not one per
        // frame.
        if (needsRefresh) {
            needsRefresh = false;
            onShow();
            NetClient.getInstance().sendRequest((byte) 10);
        }
    }

    public final void handleInput() {
        this.selected = listInput(this.selected, this.entries.size());
        super.handleInput();
    }

    public final void paint(Graphics g) {
        Vector players = this.entries;
        String[] rows = new String[players.size()];
        for (int i = 0; i < rows.length; i++) {
            RoomPlayer r = (RoomPlayer) players.elementAt(i);
            rows[i] = r.name + (r.playerId == this.room.ownerId ? " (" + Strings.hostLabel() + ")" : "") + (r.ready ? " - " + Strings.readyLabel() : "");
        }
        // A null or empty room name falls back to the room prefix, a space and the id, e.g. id 7
        // draws the prefix followed by 7.
        drawList(g, this.room.name == null || this.room.name.length() == 0 ? Strings.itemPrefix() + " " + this.room.id : this.room.name, rows, this.selected);
        super.paint(g);
    }
}
