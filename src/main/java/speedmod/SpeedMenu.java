/*
 * Holds speed-menu hooks that, as written, leave callers' values unchanged: adjustSleep and
 * moveStep return their argument, fireStep returns 1, beginGlobalFrame returns true, and the paint
 * and frame hooks do nothing.
 */
package speedmod;

public final class SpeedMenu {
    /**
     * Only open writes this flag, and it writes false.
     */
    public static boolean active;

    private SpeedMenu() {
    }

    public static void beginFrame() {
    }

    public static void paintGear(javax.microedition.lcdui.Graphics g) {
    }

    public static void open() {
        active = false;
    }

    public static long adjustSleep(long sleep) {
        return sleep;
    }

    public static boolean extraUpdate1() {
        return false;
    }

    public static boolean extraUpdate2() {
        return false;
    }

    public static boolean beginGlobalFrame() {
        return true;
    }

    public static boolean nextGlobalUpdate() {
        return false;
    }

    public static int fireStep() {
        return 1;
    }

    public static int moveStep(int delta) {
        return delta;
    }

    public static void paint(javax.microedition.lcdui.Graphics g) {
    }

    /**
     * Like the other pointer and key hooks, this always returns false, whatever the coordinates or
     * key.
     */
    public static boolean pointerPressed(int x, int y) {
        return false;
    }

    public static boolean pointerDragged(int x, int y) {
        return false;
    }

    public static boolean pointerReleased(int x, int y) {
        return false;
    }

    public static boolean keyPressed(int key) {
        return false;
    }

    public static boolean keyReleased(int key) {
        return false;
    }
}
