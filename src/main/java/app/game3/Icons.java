package app.game3;

import javax.microedition.lcdui.Image;

public final class Icons {
    // Item icons, 16 pixels square, stacked in one column.
    public static Image itemSheet;
}
