/*
 * Lists the room's players, marks the host and who is ready, and offers leave, a player menu and
 * start as its three commands. Other code can set the static dirty flag to ask for a refresh. On
 * the next onTick the screen clears the flag, shows itself again and sends command 10 to the
 * server. onKey moves the selection through items, which holds RoomPlayer entries.
 */
package app.game3;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The room: its players (RoomPlayer), the player menu (PlayerMenuAction), leaving (after asking)
 * and, for the host, starting the battle.
 */
public final class RoomScreen extends Menu {
    public static RoomScreen instance;
    public static RoomScreen secondary;
    public static boolean visible;
    public static boolean dirty;
    public RoomInfo room = new RoomInfo();
    public int selectedIndex;
    public Vector items = new Vector();
    private final int kind;

    public RoomScreen(int kind) {
        this.kind = kind;
        this.leftCommand = new MenuItem(Strings.leaveLabel(), new LeaveRoomPromptAction(this));
        this.centerCommand = new MenuItem("Menu", new PlayerMenuAction(this));
        this.rightCommand = new MenuItem(Strings.startLabel(), new RequestStagesAction());
    }

    // Shows the room and asks the server for it again.
    public final void onResume() {
        // The flag is cleared before the request, so if dirty is set again after this point, the
        // next tick still sees it.
        dirty = false;
        onShow();
        RequestSender.getInstance().sendCommand((byte) 10);
    }

    public final void onTick() {
        if (dirty) onResume();
    }

    public final void onKey() {
        this.selectedIndex = listInput(this.selectedIndex, this.items.size());
        super.onKey();
    }

    public final void onPaint(Graphics g) {
        String[] rows = new String[this.items.size()];
        for (int i = 0; i < rows.length; i++) {
            RoomPlayer r = (RoomPlayer) this.items.elementAt(i);
            // A row reads as the name, then the host label in brackets and then " - " with the
            // ready label. The host is the player whose id equals the room's ownerId.
            rows[i] = r.name + (r.id == this.room.ownerId ? " (" + Strings.hostLabel() + ")" : "") + (r.ready ? " - " + Strings.readyLabel() : "");
        }
        // A room with a null or empty name is titled with the prefix, a space and its id instead.
        drawList(g, this.room.name == null || this.room.name.length() == 0 ? Strings.giftPrefix() + " " + this.room.id : this.room.name, rows, this.selectedIndex);
        super.onPaint(g);
    }
}
