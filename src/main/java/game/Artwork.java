package game;

import javax.microedition.lcdui.Image;

public final class Artwork {
    // The bar over the gear catalogue, from the equipdata2 table.
    public static Image image;
    // Item icons, 16 pixels square, stacked in one column.
    public static Image itemIconSheet;
}
