/*
 * Keeps one static list of IconEntry values for the whole program and looks icons up by iconId
 * with a linear scan. register appends without checking for duplicates, so when an id is added
 * twice the earlier entry is the one found.
 */
package app.game;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ImageRegistry {

    private static Vector registry = new Vector();
    
    public static void register(IconEntry img) {
        registry.addElement(img);
    }

    public static boolean contains(int id) {
        for (int i = 0; i < registry.size(); ++i) {
            if (((IconEntry)registry.elementAt(i)).iconId != id) continue;
            return true;
        }
        return false;
    }
    
    /**
     * Returns null when no entry has the id, so use contains to tell a missing id from an entry
     * that holds a null image.
     */
    public static Image findIcon(int id) {
        for (int i = 0; i < registry.size(); ++i) {
            if (((IconEntry)registry.elementAt(i)).iconId != id) continue;
            return ((IconEntry)registry.elementAt(i)).icon;
        }
        return null;
    }

}
