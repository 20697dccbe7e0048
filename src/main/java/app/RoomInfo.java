package app;

// The room the player is in.
public final class RoomInfo {
    public int number;
    // The host's id.
    public int id;
    public String name;
    // The host's settings: most players, stage.
    public int[] settings = {4, 1};

    public int getValue() {
        return this.number;
    }
}
