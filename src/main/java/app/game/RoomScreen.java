/*
 * Lists the players of a room and runs inside the Scene loop. update polls the static
 * refreshNeeded flag and calls refresh, which clears it, makes this the current scene and sends
 * command 10. processInput moves the selected index through records before Scene handles the soft
 * keys, and paint draws one row per player under the room's name or number.
 */
package app.game;


import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The room: its players (RoomPlayer), the player menu (PlayerMenuAction), leaving (after asking) and,
 * for the host, starting the battle.
 */
public final class RoomScreen extends Scene {
    public static RoomScreen instance;
    public static RoomScreen secondary;
    public static boolean visible;
    public static boolean refreshNeeded;
    public Room room = new Room();
    public int index;
    /**
     * Holds RoomPlayer objects only, since paint casts every element to RoomPlayer.
     */
    public Vector records = new Vector();
    private final int kind;

    public RoomScreen(int kind) {
        this.kind = kind;
        this.leftCommand = new MenuItem(Strings.leaveLabel(), new LeaveRoomPromptAction(this));
        this.centerCommand = new MenuItem("Menu", new PlayerMenuAction(this));
        this.rightCommand = new MenuItem(Strings.startLabel(), new RequestStagesAction());
    }

    // Shows the room and asks the server for it again.
    public final void refresh() {
        refreshNeeded = false;
        onEnter();
        RequestSender.getInstance().sendCommand((byte) 10);
    }

    public final void update() {
        if (refreshNeeded) refresh();
    }

    public final void processInput() {
        this.index = listInput(this.index, this.records.size());
        super.processInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.records.size()];
        for (int i = 0; i < rows.length; i++) {
            RoomPlayer r = (RoomPlayer) this.records.elementAt(i);
            // For a player named An whose id equals room.hostId and who is ready, the row reads
            // "An (chủ phòng) - sẵn sàng"; a player who is neither shows only the name.
            rows[i] = r.name + (r.id == this.room.hostId ? " (" + Strings.hostLabel() + ")" : "") + (r.ready ? " - " + Strings.readyLabel() : "");
        }
        drawList(g, this.room.name == null || this.room.name.length() == 0 ? Strings.entryLabel() + " " + this.room.id : this.room.name, rows, this.index);
        super.paint(g);
    }
}
