/*
 * Holds the room screen's player rows, its selection and the room record. It also holds a dirty
 * flag that makes the next update redraw and re-request the room. onShow clears dirty, shows the
 * screen and sends command 10. update repeats onShow whenever dirty has been set again.
 * handleInput moves selectedIndex within entries before the base class runs the soft keys. paint
 * builds one text row per RoomPlayer.
 */
package app.game2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The room: its players (RoomPlayer), the player menu (MainMenuAction), leaving (after asking)
 * and, for the host, starting the battle.
 */
public final class RoomScreen extends Dialog {
    public static RoomScreen instance;
    public static RoomScreen right;
    public static boolean isOpen;
    /**
     * Checked by update on each call; onShow clears it first, so one set flag causes exactly one
     * refresh.
     */
    public static boolean dirty;
    public Room room = new Room();
    public int selectedIndex;
    public Vector entries = new Vector();
    private final int kind;

    public RoomScreen(int kind) {
        this.kind = kind;
        this.leftCommand = new MenuItem(Strings.leaveLabel(), new ShowDialogAction(this));
        this.middleCommand = new MenuItem("Menu", new MainMenuAction(this));
        this.rightCommand = new MenuItem(Strings.startLabel(), new RequestStagesAction());
    }

    // Shows the room and asks the server for it again.
    public final void onShow() {
        dirty = false;
        show();
        // Sent after show(), so the screen is already current while the reply is awaited.
        RequestSender.instance().sendCommand((byte) 10);
    }

    public final void update() {
        if (dirty) onShow();
    }

    public final void handleInput() {
        // The selection is clamped by listInput against the current entry count, which can change
        // when the server answers.
        this.selectedIndex = listInput(this.selectedIndex, this.entries.size());
        super.handleInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.entries.size()];
        for (int i = 0; i < rows.length; i++) {
            RoomPlayer r = (RoomPlayer) this.entries.elementAt(i);
            // The host is found by comparing each player's id with room.ownerId, so at most the
            // matching row gets the host tag; for example "Lan (host) - ready" when the host is
            // also ready.
            rows[i] = r.name + (r.id == this.room.ownerId ? " (" + Strings.hostLabel() + ")" : "") + (r.ready ? " - " + Strings.readyLabel() : "");
        }
        // A room with a null or empty name is titled with the room label, a space and its id, for
        // example "Room 12".
        drawList(g, this.room.name == null || this.room.name.length() == 0 ? Strings.roomLabel() + " " + this.room.id : this.room.name, rows, this.selectedIndex);
        super.paint(g);
    }
}
