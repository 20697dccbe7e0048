package game2;

import javax.microedition.lcdui.Image;

// An icon and its id.
public final class RegisteredImage {
    public Image image;
    public int key;

    public RegisteredImage(Image image, int key) {
        this.image = image;
        this.key = key;
    }
}
