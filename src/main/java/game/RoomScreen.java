/*
 * Lists the room's players with host and ready marks, plus leave, menu and start commands. Another
 * screen can raise the static refreshNeeded; the next update then re-enters the screen and asks
 * the server for screen code 10.
 */
package game;


import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The room: its players (RoomPlayer), the player menu (StatusMenuAction), leaving (after asking) and,
 * for the host, starting the battle.
 */
public final class RoomScreen extends UiRenderer {
    public static RoomScreen instance;
    public static RoomScreen secondary;
    public static boolean active;
    public static boolean refreshNeeded;
    public Room room = new Room();
    // The room's host.
    public RoomPlayer host = new RoomPlayer();
    public int index;
    public Vector players = new Vector();
    private final int kind;

    public RoomScreen(int kind) {
        this.kind = kind;
        this.leftCommand = new MenuItem(Strings.leaveLabel(), new OpenScreenAction(this));
        this.centerCommand = new MenuItem("Menu", new StatusMenuAction(this));
        this.rightCommand = new MenuItem(Strings.startLabel(), new RequestStagesAction());
    }

    // Shows the room and asks the server for it again.
    public final void refresh() {
        // Cleared before the request goes out, so each raise of the flag sends one request rather
        // than one per frame.
        refreshNeeded = false;
        onEnter();
        RequestSender.getInstance().openScreen((byte) 10);
    }

    public final void update() {
        if (refreshNeeded) refresh();
    }

    public final void handleInput() {
        // The index is moved before the base input step, so soft keys act on the row just chosen.
        this.index = listInput(this.index, this.players.size());
        super.handleInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.players.size()];
        for (int i = 0; i < rows.length; i++) {
            RoomPlayer r = (RoomPlayer) this.players.elementAt(i);
            // A row is matched to the host by id, so a ready host named A reads "A (host) -
            // ready".
            rows[i] = r.name + (r.id == this.host.id ? " (" + Strings.hostLabel() + ")" : "") + (r.ready ? " - " + Strings.readyLabel() : "");
        }
        // A null or empty room name falls back to the entry label and the room id.
        drawList(g, this.room.name == null || this.room.name.length() == 0 ? Strings.entryLabel() + " " + this.room.id : this.room.name, rows, this.index);
        super.paint(g);
    }
}
