package app;

import java.util.Vector;

/**
 * The consumable catalogue (ItemSpec), the entry chosen in it, and the quantity being bought.
 */
public final class ConfigStore {
    public static ConfigStore instance;
    public static int quantity;
    public static Vector specs = new Vector();
    public static int selected;
    // The battle item bar, by type id.
    public static byte[] slots = new byte[0];
    public boolean skipNext;
    public boolean pending;

    public static ItemSpec currentItem() {
        return (ItemSpec) specs.elementAt(selected);
    }

    public static void loadSlots(byte[] itemSlots) {
        slots = itemSlots;
    }

    public static ItemSpec getSpec(int itemId) {
        for (int i = 0; i < specs.size(); i++) {
            ItemSpec spec = (ItemSpec) specs.elementAt(i);
            if (spec.id == itemId) return spec;
        }
        return null;
    }
}
