package app.game3;

import java.util.Vector;

/**
 * The consumable catalogue (Consumable), the entry chosen in it, and the quantity being
 * bought.
 */
public final class Shop {
    public static Shop instance;
    public static int quantity;
    public static Vector items = new Vector();
    public static int selected;
    // The battle item bar, by type id.
    public static byte[] slots = new byte[0];
    public boolean ignoreNext;
    public boolean changed;

    public static Consumable getSelectedItem() {
        return (Consumable) items.elementAt(selected);
    }

    public static void setSlots(byte[] itemSlots) {
        slots = itemSlots;
    }

    public static Consumable getItemType(int itemId) {
        for (int i = 0; i < items.size(); i++) {
            Consumable type = (Consumable) items.elementAt(i);
            if (type.itemId == itemId) return type;
        }
        return null;
    }
}
