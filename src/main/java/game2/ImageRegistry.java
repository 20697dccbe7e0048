/*
 * Static list of RegisteredImage entries shared across the program and searched linearly by key.
 * register appends without checking for duplicates, so both lookups stop at the first entry added
 * under a key.
 */
package game2;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ImageRegistry {
    private static Vector images = new Vector();

    public static void register(RegisteredImage rImg) {
        images.addElement(rImg);
    }

    public static boolean contains(int index) {
        for (int i = 0; i < images.size(); i++) {
            if (((RegisteredImage) images.elementAt(i)).key == index) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when no entry has the key.
     */
    public static Image findImage(int index) {
        for (int i = 0; i < images.size(); i++) {
            if (((RegisteredImage) images.elementAt(i)).key == index) {
                return ((RegisteredImage) images.elementAt(i)).image;
            }
        }
        return null;
    }
}
