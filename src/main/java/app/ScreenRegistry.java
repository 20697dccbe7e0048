package app;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * What the screens share: images, the graphic level, the battle's moving objects and floating
 * texts. The instance is the upgrade screen, the rows of EntryTable: the centre command upgrades
 * or explains the selected one (GameContinueAction), or claims a pending reward.
 */
public final class ScreenRegistry extends Dialog {
    public static ScreenRegistry instance = new ScreenRegistry();
    // The room list's icons, and the mark of a room with a password.
    public static Image iconSheet;
    public static Image badgeIcon;
    public static boolean pendingResume;
    public static int selectedIndex;
    // 0 low, 1 medium, 2 high; -1 until chosen.
    public static byte graphicLevel = -1;
    public static Terrain tiles = new Terrain();
    public static Vector movingObjects = new Vector();
    public static TextTable textTable;
    public Vector floatingTexts = new Vector();

    public ScreenRegistry() {
        this.menuLeft = new MenuItem(StatLabels.backLabel(), new ClosePopupAction());
        this.menuItem = new MenuItem(StatLabels.getConfirmLabel(), new GameContinueAction());
        this.cancelItem = new MenuItem(StatLabels.optionsTitle(), new ShowPanelAction(this));
    }

    public final void handleInput() {
        selectedIndex = listInput(selectedIndex, EntryTable.entries.length);
        super.handleInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[EntryTable.entries.length];
        for (int i = 0; i < rows.length; i++) {
            EntryTable row = EntryTable.entries[i];
            rows[i] = row.name + " " + row.stage + " - " + row.price + StatLabels.currencyUnit();
        }
        drawList(g, StatLabels.upgradeTitle() + (pendingResume ? " (" + StatLabels.rewardLabel() + ")" : ""), rows, selectedIndex);
        super.paint(g);
    }

    /**
     * Seven points spread around (x, y), as {xs, ys}, where a burst of effects starts.
     */
    public static int[][] getPath(int x, int y) {
        int[][] steps = new int[2][7];
        for (int i = 0; i < 7; i++) {
            steps[0][i] = x + MathUtil.cos(i * 360 / 7) * 12 / 1024;
            steps[1][i] = y - MathUtil.sin(i * 360 / 7) * 12 / 1024;
        }
        return steps;
    }
}
