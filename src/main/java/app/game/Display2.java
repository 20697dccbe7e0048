package app.game;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * What the screens share: images, the graphic level, the battle's sprites and floating texts.
 */
public final class Display2 {
    public static Display2 instance = new Display2();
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
