package app;

import java.util.Vector;

// The server's value table (record valuesdata2): a key, a value and an entry each.
public final class TextTable {
    public static String[] keys;
    public static String[] values;
    public static int count;
    public static Vector entries = new Vector();
}
