package app;

import app.vellaRo.MainCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The room's settings for its host: the most players (2 to 8) and the stage (1 to 5). Leaving with
 * changes asks whether to save them (SaveCheckAction). The class also holds the item icons, the
 * player's own items (GemItem) and the bar over the gear catalogue.
 */
public final class ImageHolder extends Dialog {
    public static ImageHolder instance = new ImageHolder();
    // Item icons, 16 pixels square, stacked in one column.
    public static Image iconSheet;
    public static Vector items = new Vector();
    public static Image image;
    private static final int[] MIN = {2, 1};
    private static final int[] MAX = {8, 5};
    // Sent and not yet answered.
    public boolean editing;
    public int[] savedValues = new int[2];
    public int[] currentValues = new int[2];
    private int row;
    private Dialog parent;

    public ImageHolder() {
        this.menuLeft = new MenuItem(StatLabels.backLabel(), new SaveCheckAction(this));
    }

    public final void open(Dialog parent) {
        this.parent = parent;
        System.arraycopy(RoomScreen.instance.info.settings, 0, this.currentValues, 0, 2);
        System.arraycopy(this.currentValues, 0, this.savedValues, 0, 2);
        onResume();
    }

    public final void close() {
        MainCanvas.closeDialog();
        this.parent.onResume();
    }

    public final void handleInput() {
        this.row = listInput(this.row, 2);
        int step = MainCanvas.keyHeld[6] ? 1 : MainCanvas.keyHeld[4] ? -1 : 0;
        this.savedValues[this.row] = Math.max(MIN[this.row], Math.min(MAX[this.row], this.savedValues[this.row] + step));
        super.handleInput();
    }

    public final void paint(Graphics g) {
        drawList(g, StatLabels.roomSettingsLabel(), new String[] {"< " + StatLabels.maxPlayersLabel() + ": " + this.savedValues[0] + " >", "< " + StatLabels.roundLabel() + ": " + this.savedValues[1] + " >"}, this.row);
        super.paint(g);
    }
}
