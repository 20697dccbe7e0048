package app.game2;

// An area of the area list: its id and the stage kind its rooms play.
public final class AreaEntry {
    public byte id;
    public int value;
    public String name;
}
