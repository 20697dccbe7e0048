package app.game;

// The room the player is in.
public final class Room {
    public int id;
    public int hostId;
    public String name;
    // The host's settings: most players, stage.
    public int[] settings = {4, 1};

    public int getId() {
        return this.id;
    }
}
