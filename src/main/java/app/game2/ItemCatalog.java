package app.game2;

import java.util.Vector;

/**
 * The consumable catalogue (ItemInfo), the entry chosen in it, and the quantity being bought.
 */
public final class ItemCatalog {
    public static ItemCatalog instance;
    public static int buyQuantity;
    public static Vector items = new Vector();
    public static int selected;
    // The battle item bar, by type.
    public static byte[] slots = new byte[0];
    public boolean skipNext;
    public boolean dragging;

    public static ItemInfo current() {
        return (ItemInfo) items.elementAt(selected);
    }

    public static void syncSlots(byte[] itemSlots) {
        slots = itemSlots;
    }

    public static ItemInfo getItem(int itemId) {
        for (int i = 0; i < items.size(); i++) {
            ItemInfo type = (ItemInfo) items.elementAt(i);
            if (type.itemId == itemId) return type;
        }
        return null;
    }
}
