package app.game;

// A room of the room list.
public final class RoomEntry {
    public int number;
    public String customLabel = "";
    public int iconIndex;
    public int count;
    public int max;
    public int amount;
    public boolean hasBadge;
}
