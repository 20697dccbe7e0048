package game;

// An area of the area list: its id and the stage kind its rooms play.
public final class AreaEntry {
    public byte typeId;
    public int icon;
    public String name;
}
