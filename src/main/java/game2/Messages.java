package game2;

import game.vellaRo.GameCanvas;

import java.util.Vector;

/**
 * The server's value table (record valuesdata2): a name, a description and an entry each. The
 * instance is the battle ground: for each column, the first solid row. Below the graphic level 2
 * it has gentle hills; at level 2 it is flat.
 */
public final class Messages {
    public static String[] names;
    public static String[] descriptions;
    public static int count;
    public static Vector entries = new Vector();
    private static int[] ground = new int[0];

    public static boolean isBlocked(int x, int y) {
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
        for (int x = 0; x < ground.length; x++) ground[x] -= 10 + GameUtil.sin(x * 2 % 360) * 10 / 1024;
    }
}
