package game2;

// A player in the room.
public final class RoomPlayer {
    public int playerId;
    public String name;
    public boolean ready;
}
