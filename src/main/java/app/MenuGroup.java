package app;

import java.util.Vector;

// A row of the gear catalogue: its items (GemItem).
public final class MenuGroup {
    public byte type;
    public Vector items;

    public MenuGroup(byte type) {
        this.type = type;
    }
}
