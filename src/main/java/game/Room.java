package game;

// The room the player is in.
public final class Room {
    public int id;
    public String name;
    // The host's settings: most players, stage.
    public int[] settings = {4, 1};

    public int snapshot() {
        return this.id;
    }
}
