package app.game2;

/**
 * A consumable item of the catalogue: what it costs, how many the player owns and, in a battle,
 * how often it may still be used.
 */
public final class ItemInfo {
    public int itemId;
    public byte type;
    public String name;
    public int price;
    public boolean isPassive;
    public int quantity;
    public boolean unlimited;
    public int usedCount;
    public int maxUses;
    public int owned;
}
