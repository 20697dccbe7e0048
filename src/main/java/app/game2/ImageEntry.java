/*
 * Pairs an Image with the int id that ImageRegistry searches by.
 */
package app.game2;

import javax.microedition.lcdui.Image;

public final class ImageEntry {
   public Image image;
   public int id;

   public ImageEntry(Image image, int id) {
      this.image = image;
      this.id = id;
   }
}
