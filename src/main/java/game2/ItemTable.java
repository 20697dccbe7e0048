package game2;

import java.util.Vector;

/**
 * The consumable catalogue (ItemType), the row chosen in it, and the quantity being bought.
 */
public final class ItemTable {
    public static ItemTable instance;
    public static int quantity;
    public static Vector items = new Vector();
    // The battle item bar, by type id.
    public static byte[] slots = new byte[0];
    public int selectedIndex;
    public boolean skipNext;
    public boolean dirty;

    public static ItemType getSelected() {
        return (ItemType) items.elementAt(instance.selectedIndex);
    }

    public static void loadSlots(byte[] itemSlots) {
        slots = itemSlots;
    }

    public static ItemType getItemType(int index) {
        return (ItemType) items.elementAt(index);
    }
}
