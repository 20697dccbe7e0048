package game2;

// A player in the room.
public final class LevelEntry {
    public int levelId;
    public String name;
    public boolean ready;
}
