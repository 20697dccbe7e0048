package game;

/**
 * A consumable item of the catalogue: what it costs, how many the player owns (maxUses) and, in a
 * battle, how often it may still be used.
 */
public final class ItemConfig {
    public int id;
    public byte type;
    public String name;
    public int price;
    public boolean passive;
    public int quantity;
    public boolean unlimited;
    public int usedCount;
    public int maxUses;
}
