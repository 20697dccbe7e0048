package game;

import java.util.Vector;

// A group of the gear catalogue: its rows (AnimationGroup).
public final class ImageSet {
    public byte id;
    public short offset;
    public Vector groups;

    public ImageSet(byte id) {
        this.id = id;
    }
}
