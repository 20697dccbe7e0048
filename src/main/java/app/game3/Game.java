package app.game3;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * What the screens share: images, the graphic level, the battle's sprites and floating texts. The
 * instance is the upgrade screen, the rows of Upgrade: the centre command upgrades or explains the
 * selected one (ContinueAction), or claims a pending reward.
 */
public final class Game extends Menu {
    public static Game instance = new Game();
    public static Image iconSheet;
    public static Image bonusIconImage;
    public static boolean continuePending;
    public static int stageIndex;
    // 0 low, 1 medium, 2 high; -1 until chosen.
    public static byte graphicLevel = -1;
    public static Terrain map = new Terrain();
    public static Vector sprites = new Vector();
    public static GameMap gameMap;
    public Vector toasts = new Vector();

    public Game() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new CloseAction());
        this.centerCommand = new MenuItem(Strings.okLabel(), new ContinueAction());
        this.rightCommand = new MenuItem(Strings.optionsTitle(), new NavigateAction(1));
    }

    public final void onKey() {
        stageIndex = listInput(stageIndex, Upgrade.list.length);
        super.onKey();
    }

    public final void onPaint(Graphics g) {
        String[] rows = new String[Upgrade.list.length];
        for (int i = 0; i < rows.length; i++) {
            Upgrade row = Upgrade.list[i];
            rows[i] = row.name + " " + row.currentLevel + " - " + row.price + Strings.goldUnit();
        }
        drawList(g, Strings.upgradeTitle() + (continuePending ? " (" + Strings.rewardLabel() + ")" : ""), rows, stageIndex);
        super.onPaint(g);
    }

    /**
     * Seven points spread around (x, y), as {xs, ys}, where a burst of effects starts.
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
