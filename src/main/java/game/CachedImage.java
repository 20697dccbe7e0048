/*
 * Holds an image together with an integer id, both public and changeable.
 */
package game;

import javax.microedition.lcdui.Image;

public final class CachedImage {
    public Image image;
    public int id;

    public CachedImage(Image image, int id) {
        this.image = image;
        this.id = id;
    }
}
