package app;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The gear catalogue (record equipdata2): its categories, images, and the body-part sheets per
 * type. An instance is a list of {row, column, value} triples of a player.
 */
public final class ImageBank {
    public static Vector categories = new Vector();
    public static Image[] thumbnails = new Image[10];
    public static Image[] itemSheets = new Image[10];
    public short[][] triples;

    public ImageBank(short[][] triples) {
        this.triples = triples;
    }

    public static void setCategories(Vector v) {
        categories = v;
    }
}
