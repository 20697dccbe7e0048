package game2;

import java.util.Vector;

/**
 * Holds a packet's type byte along with an item vector and a count.
 */
public final class PacketData {
    public byte type;
    public Vector items;
    public short count;

    public PacketData(byte type) {
        this.type = type;
    }
}
