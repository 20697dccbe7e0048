package app.game2;

import app.cytaTro.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * The room's settings for its host: the most players (2 to 8) and the stage (1 to 5). Leaving with
 * changes asks whether to save them (SaveConfirmAction).
 */
public final class SettingsScreen extends Dialog {
    public static SettingsScreen instance = new SettingsScreen();
    private static final int[] MIN = {2, 1};
    private static final int[] MAX = {8, 5};
    // Sent and not yet answered.
    public boolean active;
    // The values being edited, and the room's values they started from.
    public int[] savedValues = new int[2];
    public int[] values = new int[2];
    private int row;
    private Dialog parent;

    public SettingsScreen() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new SaveConfirmAction(this));
    }

    public final void open(Dialog parent) {
        this.parent = parent;
        System.arraycopy(RoomScreen.instance.room.settings, 0, this.values, 0, 2);
        System.arraycopy(this.values, 0, this.savedValues, 0, 2);
        show();
    }

    public final void close() {
        GameCanvas.closeDialog();
        this.parent.show();
    }

    public final void handleInput() {
        this.row = listInput(this.row, 2);
        int step = GameCanvas.keyHeld[6] ? 1 : GameCanvas.keyHeld[4] ? -1 : 0;
        this.savedValues[this.row] = Math.max(MIN[this.row], Math.min(MAX[this.row], this.savedValues[this.row] + step));
        super.handleInput();
    }

    public final void paint(Graphics g) {
        drawList(g, Strings.roomOwnerExtraLabel(), new String[] {"< " + Strings.maxPlayersLabel() + ": " + this.savedValues[0] + " >", "< " + Strings.stageLabel() + ": " + this.savedValues[1] + " >"}, this.row);
        super.paint(g);
    }
}
