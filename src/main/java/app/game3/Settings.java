package app.game3;

// The battle camera: the shake offsets, and its state (2 after a burst).
public final class Settings {
    public static int offsetX;
    public static int offsetY;
    public static int state;
}
