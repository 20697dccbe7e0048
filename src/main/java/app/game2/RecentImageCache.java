/*
 * Keeps the most recently added image entries, newest first, and looks them up by id with a linear
 * scan.
 */
package app.game2;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class RecentImageCache {
    private Vector entries;

    public RecentImageCache() {
        this.entries = new Vector();
    }

    // holds at most 20 entries, newest first; once full, the entry at index 19, the oldest, is
    // dropped and the new one goes first
    public final void add(ImageEntry entry) {
        if (this.entries.size() < 20) {
            this.entries.insertElementAt(entry, 0);
            return;
        }
        this.entries.removeElementAt(19);
        this.entries.insertElementAt(entry, 0);
    }

    /**
     * Returns true when any entry has the id. add never checks for duplicates, so one id can
     * appear more than once.
     */
    public final boolean contains(int id) {
        if (this.entries.size() == 0) {
            return false;
        }
        for (int i = 0; i < this.entries.size(); ++i) {
            if (((ImageEntry) this.entries.elementAt(i)).id != id) continue;
            return true;
        }
        return false;
    }

    /**
     * Returns the image of the first match, which is the newest entry with that id, or null when
     * none matches.
     */
    public final Image getImage(int id) {
        for (int i = 0; i < this.entries.size(); ++i) {
            ImageEntry cacheEntry;
            if ((cacheEntry = (ImageEntry) this.entries.elementAt(i)).id != id) continue;
            return cacheEntry.image;
        }
        return null;
    }
}
