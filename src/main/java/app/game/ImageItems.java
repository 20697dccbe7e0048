package app.game;

import javax.microedition.lcdui.Image;

public final class ImageItems {
    // The bar over the gear catalogue, from the equipdata2 table.
    public static Image topBarImage;
}
