package app.game3;

import java.util.Vector;

// The server's value table (record valuesdata2): a name, a description and an entry each.
public final class GameMap {
    public static String[] names;
    public static String[] descriptions;
    public static int count;
    public static Vector entries = new Vector();
}
