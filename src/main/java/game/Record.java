package game;

// A player in the room.
public final class Record {
    public int id;
    public String name;
    public boolean ready;
}
