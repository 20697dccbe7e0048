/*
 * Draws a vertical column of animated tiles, cut from the static tileImage, at a fixed x. The
 * tiles sit 20 px apart from the screen bottom upwards and shift with ScreenShake.cameraY. On even
 * frames update advances every tile through frames 0..2, and once speed is negative it removes
 * this backdrop from BackdropList.backdrops.
 */
package app;

import app.vellaRo.MainCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Scrolling backdrop layer.
public final class ScrollingBackdrop {

   private int xPos;
   public int speed;
   public static Image tileImage;
   private FrameSheet sprite;
   private int tileCount;
   private int[] frames;   
   private int tileSpacing = 20;

   public ScrollingBackdrop(int x) {
      this.xPos = x - 10;
      this.speed = 3;
      // Enough tiles to cover the screen height plus two; a 320 px screen gives 18.
      this.tileCount = MainCanvas.screenHeight / this.tileSpacing + 2;     
      this.frames = new int[this.tileCount];
      this.sprite = new FrameSheet(tileImage, 40, 32);

      for(int index = 0; index < this.tileCount; ++index) {
         // Frames start staggered as 0, 1, 2, so neighbouring tiles animate out of step.
         this.frames[index] = index % 3;
      }

   }

   public final void paint(Graphics graphics) {
      if(this.sprite != null) {
         for(int index = 0; index < this.tileCount; ++index) {
            this.sprite.drawFrame(this.frames[index], this.xPos, MainCanvas.screenHeight + ScreenShake.cameraY - index * this.tileSpacing, 0, 3, graphics);
         }
      }

   }

   public final void update() {
      if(this.speed < 0) {
         BackdropList.backdrops.removeElement(this);
      }

      if(MainCanvas.frameCounter % 2 == 0) {
         for(int index = 0; index < this.tileCount; ++index) {
            ++this.frames[index];
            if(this.frames[index] > 2) {
               this.frames[index] = 0;
            }
         }

      }
   }
}
