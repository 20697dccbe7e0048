package app.game3;

public final class Flags {
    // Drawing with drawRGB is on; the options screen switches it.
    public static boolean drawRGB;
}
