package app;

public final class RenderSettings {
    // Drawing with drawRGB is on; the options screen switches it.
    public static boolean drawRgb;
}
