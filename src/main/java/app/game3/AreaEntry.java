package app.game3;

// An area of the area list: its id and the stage kind its rooms play.
public final class AreaEntry {
    public byte id;
    public int level;
    public String name;
}
