package app.game;

public final class Rendering {
    // Drawing with drawRGB is on; the options screen switches it.
    public static boolean useDrawRGB;
}
