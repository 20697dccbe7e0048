package game2;

import java.util.Vector;

// A section of a gear catalogue row: its items (ItemStats).
public final class Section {
    public byte type;
    public Vector items;

    public Section(byte type) {
        this.type = type;
    }
}
