package game2;

// The room the player is in.
public final class Room {
    public int id;
    public int ownerId;
    public String name;
    // The host's settings: most players, stage.
    public int[] settings = {4, 1};

    public int getId() {
        return this.id;
    }
}
