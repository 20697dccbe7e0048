/*
 * Plain pair of an image and a frame index, with public fields.
 */
package game2;

import javax.microedition.lcdui.Image;

public final class ImageFrame {
    public Image image;
    public int frameIndex;

    public ImageFrame(Image image, int frameIndex) {
        this.image = image;
        this.frameIndex = frameIndex;
    }
}
