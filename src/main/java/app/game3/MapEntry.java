package app.game3;

// One entry of the value table: its frames, type and five values.
public final class MapEntry {
    public byte[] frames;
    public byte type;
    public short[] values;

    public MapEntry(byte[] frames, byte type, short[] values) {
        this.frames = frames;
        this.type = type;
        this.values = values;
    }
}
