package game2;

import game.vellaRo.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The player's own items and the item images; the instance is the room's settings for its host:
 * the most players (2 to 8) and the stage (1 to 5). Leaving with changes asks whether to save them
 * (SaveCheckCommand).
 */
public final class Assets extends BaseScreen {
    // The player's own items (ItemStats).
    public static Vector inventory = new Vector();
    // Item icons, 16 pixels square, stacked in one column.
    public static Image itemSheet;
    // The bar over the gear catalogue, from the equipdata2 table.
    public static Image mainImage;
    public static Assets instance = new Assets();
    private static final int[] MIN = {2, 1};
    private static final int[] MAX = {8, 5};
    // Sent and not yet answered.
    public boolean active;
    public int[] values = new int[2];
    public int[] savedValues = new int[2];
    private int row;
    private BaseScreen parent;

    public Assets() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new SaveCheckCommand(this));
    }

    public final void show(BaseScreen parent) {
        this.parent = parent;
        System.arraycopy(RoomScreen.instance.room.settings, 0, this.savedValues, 0, 2);
        System.arraycopy(this.savedValues, 0, this.values, 0, 2);
        onShow();
    }

    public final void close() {
        GameCanvas.clearDialog();
        this.parent.onShow();
    }

    public final void handleInput() {
        this.row = listInput(this.row, 2);
        int step = GameCanvas.keyDownState[6] ? 1 : GameCanvas.keyDownState[4] ? -1 : 0;
        this.values[this.row] = Math.max(MIN[this.row], Math.min(MAX[this.row], this.values[this.row] + step));
        super.handleInput();
    }

    public final void paint(Graphics g) {
        drawList(g, Strings.roomSettingsLabel(), new String[] {"< " + Strings.maxPlayersLabel() + ": " + this.values[0] + " >", "< " + Strings.stageLabel() + ": " + this.values[1] + " >"}, this.row);
        super.paint(g);
    }
}
