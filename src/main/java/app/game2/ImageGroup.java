package app.game2;

import java.util.Vector;

// A group of the gear catalogue: its rows (ImageFrame).
public final class ImageGroup {
    public byte id;
    public short offset;
    public Vector frames;

    public ImageGroup(byte id) {
        this.id = id;
    }
}
