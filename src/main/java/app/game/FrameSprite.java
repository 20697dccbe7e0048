/*
 * Draws sprite frames in one of two modes. In strip mode the frames are stacked vertically in a
 * single sheet. In rotation mode one image is turned to evenly spaced angles. The strip
 * constructor derives frameCount from the sheet height. The rotation constructor pre-renders every
 * angle except 0, 90, 180 and 270, which drawFrameAt produces with drawRegion transforms instead.
 * The precomputed flag selects which of these paths drawFrameAt takes.
 */
package app.game;

import app.selnoVo.MainCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FrameSprite {
   private Image sheet;
   private int frameHeight;
   public int frameCount;
   private int frameWidth;
   private boolean precomputed;
   private Image[] rotatedFrames;

   public FrameSprite(Image sheet, int frameWidth, int frameHeight) {
      this.sheet = sheet;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
      // Integer division drops any partial frame; for example, a 100-pixel-tall sheet with
      // 24-pixel frames gives 4 frames.
      this.frameCount = sheet.getHeight() / frameHeight;
      this.precomputed = false;
   }

   // pre-rotates the image for every angle step except multiples of 90
   public FrameSprite(Image sheet, int frameCount) {
      this.sheet = sheet;
      this.frameWidth = sheet.getWidth();
      this.frameHeight = sheet.getHeight();
      this.frameCount = frameCount;
      this.rotatedFrames = new Image[this.frameCount];
      this.precomputed = true;
      // With 8 frames the step is 45, so frames 1, 3, 5 and 7 are pre-rotated while frames 2, 4
      // and 6 are left null. Slot 0 is always left null because the loop starts at 1.
      int step = 360 / frameCount;

      for(int i = 1; i < this.frameCount; ++i) {
         int angle;
         if((angle = i * step) != 0 && angle != 90 && angle != 180 && angle != 270) {
            this.rotatedFrames[i] = MainCanvas.drawRotatedImage(sheet, i * step, null, -1, -1, false);
         }
      }

   }

   public final void drawFrame(Graphics graphics, int frame, int x, int y, int row, int rowLength) {
      // Treats the sheet as square cells whose side is the sheet width and draws the cell centred
      // (anchor 3). For example, row 1, rowLength 4, frame 2 on a 16-wide sheet gives cell 6, so
      // the source y is 96.
      graphics.drawRegion(this.sheet, 0, (row * rowLength + frame) * this.sheet.getWidth(), this.sheet.getWidth(), this.sheet.getWidth(), 0, x, y, 3);
   }

   public final void drawFrameAt(int frame, int x, int y, int transform, int anchor, Graphics graphics) {
      // Out-of-range frame numbers draw nothing in either mode.
      if(!this.precomputed) {
         if(frame >= 0 && frame < this.frameCount) {
            graphics.drawRegion(this.sheet, 0, frame * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, anchor);
         }

      } else if(frame >= 0 && frame < this.frameCount) {
         int angle = frame * (360 / this.frameCount);
         if(angle == 0) {
            // Angle 0 ignores the caller's transform and anchor and draws the whole sheet centred.
            graphics.drawImage(this.sheet, x, y, 3);
         } else if(angle == 90) {
            // Transform 5 is the MIDP 90-degree rotation; 6 and 3 below are 270 and 180 degrees.
            graphics.drawRegion(this.sheet, 0, 0, this.frameWidth, this.frameHeight, 5, x, y, anchor);
         } else if(angle == 270) {
            graphics.drawRegion(this.sheet, 0, 0, this.frameWidth, this.frameHeight, 6, x, y, anchor);
         } else if(angle == 180) {
            graphics.drawRegion(this.sheet, 0, 0, this.frameWidth, this.frameHeight, 3, x, y, anchor);
         } else {
            graphics.drawRegion(this.rotatedFrames[frame], 0, 0, this.frameWidth, this.frameHeight, transform, x, y, anchor);
         }
      }
   }
}
