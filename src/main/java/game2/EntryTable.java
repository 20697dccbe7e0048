package game2;

/**
 * A row of the upgrade list: what it is (type 5 is the player's own level), its level and the
 * price of the next one.
 */
public final class EntryTable {
    public static EntryTable[] entries = new EntryTable[0];
    public byte type;
    public String name;
    public int number;
    public int price;
    public String detail;
}
