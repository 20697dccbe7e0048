package app;

/**
 * Plain data holder for an item's id, name, description, level, count, price and lock flag.
 */
public final class ItemInfo {
    public int id;
    public String name;
    public String description;
    public int level;
    public int count;
    public int price;
    public boolean locked;
}
