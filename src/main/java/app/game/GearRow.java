package app.game;

import java.util.Vector;

// A row of the gear catalogue: its items (Gear).
public final class GearRow {
    public byte type;
    public Vector items;

    public GearRow(byte type) {
        this.type = type;
    }
}
