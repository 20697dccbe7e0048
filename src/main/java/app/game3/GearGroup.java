package app.game3;

import java.util.Vector;

// A group of the gear catalogue: its rows (GearRow).
public final class GearGroup {
    public byte id;
    public short length;
    public Vector items;

    public GearGroup(byte id) {
        this.id = id;
    }
}
