package game2;

// The battle camera: its height, the shake offsets, and its state (2 after a burst).
public final class Layout {
    public static int bottomOffset;
    public static int offsetX;
    public static int offsetY;
    public static int state;
}
