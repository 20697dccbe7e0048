package app.game;

import java.util.Vector;

/**
 * The consumable catalogue (ItemType), the entry chosen in it, and the quantity being bought.
 */
public final class Cart {
    public static Cart instance;
    public static int quantity;
    public static Vector items = new Vector();
    public static int selected;
    // The battle item bar, by type id.
    public static byte[] slots = new byte[0];
    public boolean ignoreTap;
    public boolean swipePending;

    public static ItemType current() {
        return (ItemType) items.elementAt(selected);
    }

    public static void setSlots(byte[] itemSlots) {
        slots = itemSlots;
    }

    public static ItemType getItemType(int itemId) {
        for (int i = 0; i < items.size(); i++) {
            ItemType type = (ItemType) items.elementAt(i);
            if (type.itemId == itemId) return type;
        }
        return null;
    }
}
