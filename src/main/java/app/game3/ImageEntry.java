/*
 * Pairs an image with the numeric id ImageCache uses to look it up.
 */
package app.game3;

import javax.microedition.lcdui.Image;

public final class ImageEntry {
    public Image image;
    public int id;

    public ImageEntry(Image img, int id) {
        this.image = img;
        this.id = id;
    }
}
