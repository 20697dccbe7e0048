package app.game2;

import app.cytaTro.GameCanvas;

/**
 * The battle ground: for each column, the first solid row. Below the graphic level 2 it has gentle
 * hills; at level 2 it is flat.
 */
public final class TileMap {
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

    public void rebuild() {
        reset();
        for (int x = 0; x < ground.length; x++) ground[x] -= 10 + MathUtil.sin(x * 2 % 360) * 10 / 1024;
    }
}
