package app.game2;

// The battle camera: the shake offsets, its height, and its phase (2 after a burst).
public final class ScreenShake {
    public static int offsetX;
    public static int offsetY;
    public static int cameraY;
    public static int phase;
}
