package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * What the screens share: images, the graphic level, the battle's sprites and floating texts. The
 * instance is the upgrade screen, the rows of UpgradeEntry: the centre command upgrades or explains
 * the selected one (NextScreenAction), or claims a pending reward.
 */
public final class UpgradeScreen extends UiRenderer {
    public static UpgradeScreen instance = new UpgradeScreen();
    public static Image itemIcons;
    public static Image checkIcon;
    public static boolean rewardPending;
    public static int selectedIndex;
    // 0 low, 1 medium, 2 high; -1 until chosen.
    public static byte graphicLevel = -1;
    public static Vector troopers = new Vector();
    // The value table, and the battle ground.
    public static ItemTable itemTable;
    public Vector floatingLabels = new Vector();

    public UpgradeScreen() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new BackHomeAction());
        this.centerCommand = new MenuItem(Strings.okLabel(), new NextScreenAction());
        this.rightCommand = new MenuItem(Strings.settingsTitle(), new OpenPanelAction(this));
    }

    public final void handleInput() {
        selectedIndex = listInput(selectedIndex, UpgradeEntry.entries.length);
        super.handleInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[UpgradeEntry.entries.length];
        for (int i = 0; i < rows.length; i++) {
            UpgradeEntry row = UpgradeEntry.entries[i];
            rows[i] = row.name + " " + row.level + " - " + row.price + Strings.currencyUnit();
        }
        drawList(g, Strings.upgradeTitle() + (rewardPending ? " (" + Strings.rewardLabel() + ")" : ""), rows, selectedIndex);
        super.paint(g);
    }

    /**
     * Seven points spread around (x, y), as {xs, ys}, where a burst of particles starts.
     */
    public static int[][] getNeighbors(int x, int y) {
        int[][] steps = new int[2][7];
        for (int i = 0; i < 7; i++) {
            steps[0][i] = x + MathUtil.cos(i * 360 / 7) * 12 / 1024;
            steps[1][i] = y - MathUtil.sin(i * 360 / 7) * 12 / 1024;
        }
        return steps;
    }
}
