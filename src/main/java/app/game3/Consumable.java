package app.game3;

/**
 * A consumable item of the catalogue: what it costs, how many the player owns and, in a battle,
 * how often it may still be used.
 */
public final class Consumable {
    public int itemId;
    public byte typeId;
    public String name;
    public int price;
    public boolean passive;
    public int count;
    public boolean unlimited;
    public int usedCount;
    public int owned;
}
