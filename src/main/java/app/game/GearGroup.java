package app.game;

import java.util.Vector;

// A group of the gear catalogue: its rows (GearRow).
public final class GearGroup {
    public byte id;
    public short width;
    public Vector rows;

    public GearGroup(byte id) {
        this.id = id;
    }
}
