package app.game;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The gear catalogue (record equipdata2): its groups, images, and the body-part sheets per slot
 * type. An instance is a list of {slot, column, value} triples of a player.
 */
public final class ItemImages {
    public static Vector groups = new Vector();
    public static Image[] images = new Image[10];
    public static Image[] sheets = new Image[10];
    public short[][] triples;

    public ItemImages(short[][] triples) {
        this.triples = triples;
    }

    public static void setGroups(Vector v) {
        groups = v;
    }
}
