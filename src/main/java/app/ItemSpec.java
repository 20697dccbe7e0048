package app;

/**
 * A consumable item of the catalogue: what it costs, how many the player owns (limit) and, in a
 * battle, how often it may still be used.
 */
public final class ItemSpec {
    public int id;
    public byte type;
    public String name;
    public int price;
    public boolean isPassive;
    public int amount;
    public boolean unlimited;
    public int usedCount;
    public int limit;
}
