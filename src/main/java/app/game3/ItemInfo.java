/*
 * A plain data holder; its constructor leaves every field at its default.
 */
package app.game3;

public final class ItemInfo{
    public int id;
    public String name;
    public String description;
    public int price;
    public int days;
    public boolean active;
    public int level;

    public ItemInfo() {
    }
}
