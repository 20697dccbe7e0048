package app.game;

import java.util.Vector;

// A row of the gear catalogue: its items (Gear).
public final class ImageRow {
    public byte type;
    public Vector items;

    public ImageRow(byte type) {
        this.type = type;
    }
}
