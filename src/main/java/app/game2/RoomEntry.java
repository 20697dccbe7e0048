package app.game2;

// A room of the room list.
public final class RoomEntry {
    public int id;
    public String altName = "";
    public int iconRow;
    public int current;
    public int max;
    public int amount;
    public boolean flagged;
}
