package app;

// A room of the room list.
public final class ShopItem {
    public int id;
    public String customName = "";
    public int iconRow;
    public int count;
    public int max;
    public int price;
    public boolean marked;
}
