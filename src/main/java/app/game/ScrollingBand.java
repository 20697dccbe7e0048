/*
 * Draws an upward column of animated tiles at a fixed x, cycling each tile through frames 0 to 2.
 * Once timeLeft is below zero, the band removes itself from Stage.animations.
 */
package app.game;

import app.selnoVo.MainCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollingBand {
   private int startX;
   public int timeLeft;
   public static Image tileImage;
   private FrameSprite tileSprite = null;
   private int tileCount;
   private int[] tileFrames;
   private int tileHeight = 20;

   public ScrollingBand(int x) {
      // Drawing starts 10 px left of the given x.
      this.startX = x - 10;
      this.timeLeft = 3;
      // Two extra tiles cover the screen edges. For example, a 320 px screen with 20 px tiles
      // gives tileCount 18.
      this.tileCount = MainCanvas.screenHeight / this.tileHeight + 2;
      this.tileFrames = new int[this.tileCount];
      this.tileSprite = new FrameSprite(tileImage, 40, 32);

      for(int index = 0; index < this.tileCount; ++index) {
         // Frames start staggered as 0, 1, 2, 0, and so on, so neighbouring tiles show different
         // frames.
         this.tileFrames[index] = index % 3;
      }

   }

   public final void paint(Graphics graphics) {
      if(this.tileSprite != null) {
         for(int index = 0; index < this.tileCount; ++index) {
            // Tiles stack upward from screenHeight plus Offsets.cameraY, each 20 px above the one
            // before.
            this.tileSprite.drawFrameAt(this.tileFrames[index], this.startX, MainCanvas.screenHeight + Offsets.cameraY - index * this.tileHeight, 0, 3, graphics);
         }
      }

   }

   public final void run() {
      if(this.timeLeft < 0) {
         // Removal does not return, so the frame step below still runs on this call.
         Stage.animations.removeElement(this);
      }

      // Frames advance only when frameCounter is even, wrapping from 2 back to 0.
      if(MainCanvas.frameCounter % 2 == 0) {
         for(int index = 0; index < this.tileCount; ++index) {
            ++this.tileFrames[index];
            if(this.tileFrames[index] > 2) {
               this.tileFrames[index] = 0;
            }
         }
      }

   }
}
