package app.game3;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The gear catalogue (record equipdata2): its groups (GearGroup), images, and the body-part sheets
 * per kind.
 */
public final class GearCatalogue {
    public static Vector groups = new Vector();
    public static Image[] images = new Image[10];
    public static Image[] sheets = new Image[10];

    public static void setGroups(Vector v) {
        groups = v;
    }
}
