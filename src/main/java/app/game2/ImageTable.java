package app.game2;

import java.util.Vector;

import javax.microedition.lcdui.Image;

// The gear catalogue (record equipdata2): its groups (ImageGroup) and images.
public final class ImageTable {
    public static Vector groups = new Vector();
    public static Image[] images = new Image[10];

    public static void setGroups(Vector v) {
        groups = v;
    }
}
