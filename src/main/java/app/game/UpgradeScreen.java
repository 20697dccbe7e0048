package app.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * What the screens share: images, the graphic level, the battle's sprites and floating texts. The
 * instance is the upgrade screen, the rows of UpgradeRow: the centre command upgrades or explains
 * the selected one (NextStepAction2), or claims a pending reward.
 */
public final class UpgradeScreen extends Scene {
    public static UpgradeScreen instance = new UpgradeScreen();
    public static Image itemIcons;
    public static Image checkIcon;
    public static boolean pendingRequest;
    public static int selectedIndex;
    // 0 low, 1 medium, 2 high; -1 until chosen.
    public static byte graphicLevel = -1;
    public static Terrain terrain = new Terrain();
    public static Vector sprites = new Vector();
    public static StringTable stringTable;
    public Vector toasts = new Vector();

    public UpgradeScreen() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new ReloadAction());
        this.centerCommand = new MenuItem(Strings.okLabel(), new NextStepAction2());
        this.rightCommand = new MenuItem(Strings.optionsTitle(), new OpenScreenAction(this));
    }

    public final void processInput() {
        selectedIndex = listInput(selectedIndex, UpgradeRow.items.length);
        super.processInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[UpgradeRow.items.length];
        for (int i = 0; i < rows.length; i++) {
            UpgradeRow row = UpgradeRow.items[i];
            rows[i] = row.name + " " + row.level + " - " + row.price + Strings.currencyUnit();
        }
        drawList(g, Strings.upgradeTitle() + (pendingRequest ? " (" + Strings.rewardLabel() + ")" : ""), rows, selectedIndex);
        super.paint(g);
    }

    /**
     * Seven points spread around (x, y), as {xs, ys}, where a burst of particles starts.
     */
    public static int[][] getSteps(int x, int y) {
        int[][] steps = new int[2][7];
        for (int i = 0; i < 7; i++) {
            steps[0][i] = x + GameUtil.cos(i * 360 / 7) * 12 / 1024;
            steps[1][i] = y - GameUtil.sin(i * 360 / 7) * 12 / 1024;
        }
        return steps;
    }
}
