package app.game3;

import javax.microedition.lcdui.Image;

public final class Banner {
    // The bar over the gear catalogue, from the equipdata2 table.
    public static Image image;
}
