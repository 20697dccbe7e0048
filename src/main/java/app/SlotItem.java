package app;

// A player in the room.
public final class SlotItem {
    public int id;
    public String name;
    public boolean ready;
}
