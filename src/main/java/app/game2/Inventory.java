package app.game2;

import java.util.Vector;

// The player's own items (Item).
public final class Inventory {
    public static Vector items = new Vector();
}
