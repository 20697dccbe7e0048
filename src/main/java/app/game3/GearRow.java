package app.game3;

import java.util.Vector;

// A row of the gear catalogue: its items (ItemStats).
public final class GearRow {
    public byte type;
    public Vector items;

    public GearRow(byte type) {
        this.type = type;
    }
}
