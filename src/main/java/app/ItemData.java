package app;

// One entry of the value table: its frames, type and five values.
public final class ItemData {
    public byte[] frames;
    public byte type;
    public short[] values;

    public ItemData(byte[] frames, byte type, short[] values) {
        this.frames = frames;
        this.type = type;
        this.values = values;
    }
}
