package game2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * What the screens share: images, the graphic level, the battle's units and floating texts. The
 * instance is the upgrade screen, the rows of EntryTable: the centre command upgrades or explains
 * the selected one (ReturnAction), or claims a pending reward.
 */
public final class GameScreen extends BaseScreen {
    public static GameScreen instance = new GameScreen();
    public static Image iconSheet;
    public static Image selectedIconImage;
    public static boolean pendingRequest;
    public static int selectedEntry;
    // 0 low, 1 medium, 2 high; -1 until chosen.
    public static byte graphicLevel = -1;
    public static Vector movingUnits = new Vector();
    public static Messages messages;
    public Vector bubbles = new Vector();

    public GameScreen() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new RefreshAction());
        this.centerCommand = new MenuItem(Strings.confirm(), new ReturnAction());
        this.rightCommand = new MenuItem(Strings.optionsTitle(), new ShowScreenCommand(this));
    }

    public final void handleInput() {
        selectedEntry = listInput(selectedEntry, EntryTable.entries.length);
        super.handleInput();
    }

    public final void paint(Graphics g) {
        EntryTable[] entries = EntryTable.entries;
        String[] rows = new String[entries.length];
        for (int i = 0; i < rows.length; i++) {
            EntryTable row = entries[i];
            rows[i] = row.name + " " + row.number + " - " + row.price + Strings.currencyUnit();
        }
        drawList(g, Strings.upgradeTitle() + (pendingRequest ? " (" + Strings.rewardLabel() + ")" : ""), rows, selectedEntry);
        super.paint(g);
    }

    /**
     * Seven points spread around (x, y), as {xs, ys}, where a burst of effects starts.
     */
    public static int[][] computeRoute(int x, int y) {
        int[][] route = new int[2][7];
        for (int i = 0; i < 7; i++) {
            route[0][i] = x + GameUtil.cos(i * 360 / 7) * 12 / 1024;
            route[1][i] = y - GameUtil.sin(i * 360 / 7) * 12 / 1024;
        }
        return route;
    }
}
