package game2;

// A room of the room list.
public final class RoomEntry {
    public int id;
    public String customName = "";
    public int iconIndex;
    public int current;
    public int max;
    public int amount;
    public boolean equipped;
}
