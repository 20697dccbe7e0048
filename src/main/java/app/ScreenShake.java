package app;

// The battle camera: its height, the shake offsets, and its state (2 after a burst).
public final class ScreenShake {
    public static int cameraY;
    public static int offsetX;
    public static int offsetY;
    public static int state;
}
