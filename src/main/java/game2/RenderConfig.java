package game2;

public final class RenderConfig {
    // Drawing with drawRGB is on; the options screen switches it.
    public static boolean useDrawRGB;
}
