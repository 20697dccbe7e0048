package app.game;

import java.util.Vector;

// A group of the gear catalogue: its rows (ImageRow).
public final class ImageGroup {
    public byte id;
    public short width;
    public Vector rows;

    public ImageGroup(byte id) {
        this.id = id;
    }
}
