package game;

// The battle camera: its height, the shake offsets, and its state (2 after a burst).
public final class ShakeOffset {
    public static int offsetY;
    public static int x;
    public static int y;
    public static int state;
}
