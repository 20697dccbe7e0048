package app.game3;

import java.util.Vector;

// A group of the gear catalogue: its rows (Group).
public final class Packet {
    public byte id;
    public short length;
    public Vector items;

    public Packet(byte id) {
        this.id = id;
    }
}
