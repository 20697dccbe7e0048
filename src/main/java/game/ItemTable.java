package game;

import game.selnoVo.GameCanvas;

import java.util.Vector;

/**
 * The server's value table (record valuesdata2): a name, a description and an entry (ItemInfo)
 * each. An instance is the battle ground: for each column, the first solid row. Below the graphic
 * level 2 it has gentle hills; at level 2 it is flat.
 */
public final class ItemTable {
    public static String[] names;
    public static String[] descriptions;
    public static int count;
    public static Vector items = new Vector();
    private static int[] ground = new int[0];

    public boolean isOccupied(int x, int y) {
        if (ground.length != GameCanvas.screenWidth) reset();
        if (x < 0 || x >= ground.length) return false;
        return y >= ground[x];
    }

    public static void reset() {
        ground = new int[GameCanvas.screenWidth];
        for (int x = 0; x < ground.length; x++) ground[x] = GameCanvas.screenHeight - 62;
    }

    public void refresh() {
        reset();
        for (int x = 0; x < ground.length; x++) ground[x] -= 10 + MathUtil.sin(x * 2 % 360) * 10 / 1024;
    }
}
