package app.game2;

import java.util.Vector;

// A row of the gear catalogue: its items (Item).
public final class ImageFrame {
    public byte type;
    public Vector items;

    public ImageFrame(byte type) {
        this.type = type;
    }
}
