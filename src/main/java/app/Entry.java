package app;

// An area of the area list: its id, name and the stage kind its rooms play.
public final class Entry {
    public byte id;
    public int kind;
    public String name;
}
