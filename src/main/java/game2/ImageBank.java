package game2;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The gear catalogue (record equipdata2): its rows, images, and the body-part sheets per kind.
 */
public final class ImageBank {
    public static Vector images = new Vector();
    public static Image[] icons = new Image[10];
    public static Image[] sheets = new Image[10];

    public static void setRows(Vector v) {
        images = v;
    }
}
