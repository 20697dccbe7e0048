package app.game2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * What the screens share: images, the graphic level, the battle's units and floating texts. The
 * instance is the upgrade screen, the rows of UpgradeRow: the middle command upgrades or explains
 * the selected one (ContinueAction), or claims a pending reward.
 */
public final class Assets extends Dialog {
    public static Assets instance = new Assets();
    // Item icons, 16 pixels square, stacked in one column.
    public static Image itemIcons;
    // The room list's icons, 18 by 17, stacked in one column, and its check mark.
    public static Image tileImage;
    public static Image itemIcon;
    public static boolean pendingRequest;
    public static int selectedIndex;
    // 0 low, 1 medium, 2 high; -1 until chosen.
    public static byte graphicLevel = -1;
    public static TileMap tileMap = new TileMap();
    public static Vector units = new Vector();
    public static NameTable nameTable;
    // The stage kind of the area the room is in.
    public static int selectedChapter;
    public Vector floatingTexts = new Vector();

    public Assets() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new ReloadCommand());
        this.middleCommand = new MenuItem(Strings.confirmLabel(), new ContinueAction());
        this.rightCommand = new MenuItem(Strings.optionsTitle(), new ShowScreenAction(this));
    }

    public final void handleInput() {
        selectedIndex = listInput(selectedIndex, UpgradeRow.entries.length);
        super.handleInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[UpgradeRow.entries.length];
        for (int i = 0; i < rows.length; i++) {
            UpgradeRow row = UpgradeRow.entries[i];
            rows[i] = row.name + " " + row.currentLevel + " - " + row.price + Strings.currencySuffix();
        }
        drawList(g, Strings.upgradeTitle() + (pendingRequest ? " (" + Strings.rewardLabel() + ")" : ""), rows, selectedIndex);
        super.paint(g);
    }

    /**
     * Seven points spread around (x, y), as {xs, ys}, where a burst of sparks starts.
     */
    public static int[][] spawnOffsets(int x, int y) {
        int[][] steps = new int[2][7];
        for (int i = 0; i < 7; i++) {
            steps[0][i] = x + MathUtil.cos(i * 360 / 7) * 12 / 1024;
            steps[1][i] = y - MathUtil.sin(i * 360 / 7) * 12 / 1024;
        }
        return steps;
    }
}
