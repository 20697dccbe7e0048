package game;

import java.util.Vector;

/**
 * The consumable catalogue (ItemConfig), the entry chosen in it, and the quantity being bought.
 */
public final class ConfigData {
    public static ConfigData instance;
    public static int quantity;
    public static Vector items = new Vector();
    public static int selected;
    // The battle item bar, by type id.
    public static byte[] slots = new byte[0];

    public static ItemConfig current() {
        return (ItemConfig) items.elementAt(selected);
    }

    public static void loadSlots(byte[] itemSlots) {
        slots = itemSlots;
    }

    public static ItemConfig getItem(int id) {
        for (int i = 0; i < items.size(); i++) {
            ItemConfig config = (ItemConfig) items.elementAt(i);
            if (config.id == id) return config;
        }
        return null;
    }
}
