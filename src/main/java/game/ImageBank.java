package game;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The gear catalogue (record equipdata2): its groups, images, and the body-part sheets per slot
 * type.
 */
public final class ImageBank {
    public static Vector sets = new Vector();
    public static Image[] images = new Image[10];
    public static Image[] itemSheets = new Image[10];

    public static void setSets(Vector v) {
        sets = v;
    }
}
