/*
 * Pairs an Image with the integer id that ImageRegistry compares against when looking images up.
 */
package app;

import javax.microedition.lcdui.Image;

public final class ImageFrame {
    public Image image;
    public int frameIndex;

    public ImageFrame(Image image, int frameIndex) {
        this.image = image;
        this.frameIndex = frameIndex;
    }
}
