package app;

import app.vellaRo.MainCanvas;

/**
 * The battle ground: for each column, the first solid row. Below the graphic level 2 it has gentle
 * hills; at level 2 it is flat.
 */
public final class Terrain {
    private static int[] ground = new int[0];

    public static boolean isBlocked(int x, int y) {
        if (ground.length != MainCanvas.screenWidth) reset();
        if (x < 0 || x >= ground.length) return false;
        return y >= ground[x];
    }

    public static void reset() {
        ground = new int[MainCanvas.screenWidth];
        for (int x = 0; x < ground.length; x++) ground[x] = MainCanvas.screenHeight - 62;
    }

    public void refresh() {
        reset();
        for (int x = 0; x < ground.length; x++) ground[x] -= 10 + MathUtil.sin(x * 2 % 360) * 10 / 1024;
    }
}
