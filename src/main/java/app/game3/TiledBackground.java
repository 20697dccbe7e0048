/*
 * Draws a vertical column of animated sprite tiles up the full screen height at a fixed x. The
 * constructor staggers start frames 0, 1, 2 so neighbouring tiles are out of phase. tick advances
 * every tile, and paint draws them from bottom to top, 20 pixels apart.
 */
package app.game3;

import game.cytaTro.MainCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TiledBackground {

   public int life;
   public static Image image;
   private RotatingSprite sprite;
   private int count;
   private int[] frames;
   private int spacing;
   private int offsetX;


   public TiledBackground(int x) {
      this.offsetX = x - 10;
      this.life = 3;
      this.spacing = 20;
      // Enough tiles to cover the screen plus two: a 320-pixel-high screen gives 320 / 20 + 2 =
      // 18.
      this.count = MainCanvas.screenHeight / this.spacing + 2;
      this.frames = new int[this.count];
      this.sprite = new RotatingSprite(image, 40, 32);

      for(int index = 0; index < this.count; ++index) {
         this.frames[index] = index % 3;
      }

   }

   public final void paint(Graphics graphics) {
      if(this.sprite != null) {
         for(int index = 0; index < this.count; ++index) {
            // Tile index 0 sits at the screen bottom plus Settings.offsetY, and each later tile is
            // drawn one spacing higher.
            this.sprite.drawRotated(this.frames[index], this.offsetX, MainCanvas.screenHeight + Settings.offsetY - index * this.spacing, 0, 3, graphics);
         }
      }

   }

   public final void tick() {
      // Once life drops below 0, the object removes itself from GiftBox.objects.
      if(this.life < 0) {
         GiftBox.objects.removeElement(this);
      }

      // advance the three-frame animation every second frame
      if(MainCanvas.frameCounter % 2 == 0) {
         for(int index = 0; index < this.count; ++index) {
            ++this.frames[index];
            if(this.frames[index] > 2) {
               this.frames[index] = 0;
            }
         }
      }

   }
}
