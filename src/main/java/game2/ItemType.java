package game2;

/**
 * A consumable item of the catalogue: what it costs, how many the player owns and, in a battle,
 * how often it may still be used (level of maxLevel).
 */
public final class ItemType {
    public int itemId;
    public byte id;
    public String name;
    public int price;
    public boolean passive;
    public int quantity;
    public boolean unlimited;
    public int level;
    public int maxLevel;
    public int owned;
}
