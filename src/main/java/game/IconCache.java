package game;

import java.util.Vector;

import javax.microedition.lcdui.Image;

// The gem and item icons the server sent, by id.
public final class IconCache {
    private static Vector registry = new Vector();

    public static void register(CachedImage img) {
        // Duplicate ids are not filtered. Lookups return the first match registered.
        registry.addElement(img);
    }

    public static boolean has(int id) {
        for (int i = 0; i < registry.size(); ++i) {
            if (((CachedImage) registry.elementAt(i)).id == id) return true;
        }
        return false;
    }

    /**
     * Returns null when no entry has the id. Use has to tell that case apart.
     */
    public static Image get(int id) {
        for (int i = 0; i < registry.size(); ++i) {
            if (((CachedImage) registry.elementAt(i)).id == id) return ((CachedImage) registry.elementAt(i)).image;
        }
        return null;
    }
}
