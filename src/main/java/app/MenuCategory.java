package app;

import java.util.Vector;

// A group of the gear catalogue: its rows (MenuGroup).
public final class MenuCategory {
    public byte id;
    public short weight;
    public Vector groups;

    public MenuCategory(byte id) {
        this.id = id;
    }
}
