/*
 * Keeps a static, append-only list of ImageFrame entries and finds them by frameIndex with a
 * linear scan from the start. Duplicate ids are allowed, and lookups always return the earliest
 * registered match.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ImageRegistry {
    private static Vector entries = new Vector();

    public static void register(ImageFrame e) {
        entries.addElement(e);
    }

    public static boolean contains(int id) {
        for(int i = 0; i < entries.size(); ++i) {
            if(((ImageFrame)entries.elementAt(i)).frameIndex == id) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns null when no entry has the id; contains gives the same yes or no answer without
     * fetching the image.
     */
    public static Image findImage(int id) {
        for(int i = 0; i < entries.size(); ++i) {
            if(((ImageFrame)entries.elementAt(i)).frameIndex == id) {
                return ((ImageFrame)entries.elementAt(i)).image;
            }
        }

        return null;
    }
}
