package app.game2;

import javax.microedition.lcdui.Image;

// The body-part sheets of the gear, one a sheet index.
public final class SpriteSheets {
    public static Image[] itemSheets = new Image[10];
}
