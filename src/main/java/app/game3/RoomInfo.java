package app.game3;

// The room the player is in.
public final class RoomInfo {
    public int id;
    public int ownerId;
    public String name;
    // The host's settings: most players, stage.
    public int[] settings = {4, 1};

    public int getValue() {
        return this.id;
    }
}
