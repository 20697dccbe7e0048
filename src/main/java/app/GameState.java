package app;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The room: its players (SlotItem), the player menu (ItemOptionsAction), leaving (after asking)
 * and, for the host, starting the battle.
 */
public final class GameState extends Dialog {
    public static GameState instance;
    public static GameState altInstance;
    public static boolean inBattle;
    public static boolean refreshNeeded;
    public RoomInfo player = new RoomInfo();
    public int index;
    public Vector entries = new Vector();
    private final int kind;

    public GameState(int kind) {
        this.kind = kind;
        this.menuLeft = new MenuItem(StatLabels.leaveLabel(), new OpenOptionsAction(this));
        this.menuItem = new MenuItem("Menu", new ItemOptionsAction(this));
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
            SlotItem r = (SlotItem) this.entries.elementAt(i);
            rows[i] = r.name + (r.id == this.player.id ? " (" + StatLabels.hostLabel() + ")" : "") + (r.ready ? " - " + StatLabels.readyLabel() : "");
        }
        drawList(g, this.player.name == null || this.player.name.length() == 0 ? StatLabels.prefixName() + " " + this.player.number : this.player.name, rows, this.index);
        super.paint(g);
    }
}
