/*
 * Mutable record of one item's shop and inventory fields.
 */
package game2;

public final class ItemData {
    public int id;
    public String title;
    public String description;
    public int price;
    public int count;
    public int level;
    public boolean equipped;
}
