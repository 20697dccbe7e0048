package app.game3;

// A room of the room list.
public final class RoomEntry {
    public int itemId;
    public String name = "";
    public int iconIndex;
    public int count;
    public int max;
    public int price;
    public boolean bonus;
}
