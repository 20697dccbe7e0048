/*
 * Keeps loaded images in one static list keyed by numeric id, searched linearly on each lookup.
 */
package app.game3;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ImageCache {
    private static Vector images = new Vector();

    /**
     * Duplicates are not checked; with the same id twice, lookups return the first one added.
     */
    public static void add(ImageEntry entry) {
        images.addElement(entry);
    }

    public static boolean contains(int id) {
        for (int i = 0; i < images.size(); ++i) {
            if (((ImageEntry)images.elementAt(i)).id == id) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns null when no entry has the id, so call contains first or check the result.
     */
    public static Image get(int id) {
        for (int i = 0; i < images.size(); ++i) {
            if (((ImageEntry)images.elementAt(i)).id == id) {
                return ((ImageEntry)images.elementAt(i)).image;
            }
        }

        return null;
    }
}
