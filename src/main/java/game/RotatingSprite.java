/*
 * Draws animation frames from an image in one of two modes. Built with a frame size, the image is
 * a vertical strip and each frame is one band of it. Built with a frame count, the whole image is
 * one picture shown at frameCount evenly spaced angles. In that mode the constructor pre-renders
 * the angles that are not right angles with GameCanvas.rotateImage, and drawFrame uses drawRegion
 * transforms for 90, 180 and 270 degrees.
 */
package game;

import game.selnoVo.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RotatingSprite
{
  private Image sheet;
  private int frameWidth;
  private int frameHeight;
  private Image[] rotated;
  private boolean hasExtraFrames;
  public int frameCount;
  
  public RotatingSprite(Image sheet, int frameWidth, int frameHeight)
  {
    this.sheet = sheet;
    this.frameWidth = frameWidth;
    this.frameHeight = frameHeight;
    // A 32-pixel frame height on a 96-pixel sheet gives 3 frames; leftover rows are ignored.
    frameCount = sheet.getHeight() / frameHeight;
    hasExtraFrames = false;
  }
  
  public RotatingSprite(Image sheet, int frameCount)
  {
    this.sheet = sheet;
    frameWidth = sheet.getWidth();
    frameHeight = sheet.getHeight();
    this.frameCount = frameCount;
    rotated = new Image[this.frameCount];
    hasExtraFrames = true;
    
    // Integer step: 8 frames give 45 degrees, so frames 1, 3, 5 and 7 are pre-rendered and 2, 4
    // and 6 use transforms; rotated[0] is never filled or read.
    int degrees = 360 / frameCount;
    
    // right angles are drawn with transforms, the other angles are pre-rotated
    for (int i = 1; i < this.frameCount; i++) {
      int deg = i * degrees;
      if ((deg != 0) && (deg != 90) && (deg != 180) && (deg != 270)) {
        rotated[i] = GameCanvas.rotateImage(sheet, deg, null, -1, -1, false);
      }
    }
  }
  
  public final void drawCell(Graphics g, int i, int x, int y, int row, int column) {
    // Treats the sheet as square cells as tall as it is wide, stacked vertically, and draws cell
    // row*column+i centered on (x, y).
    g.drawRegion(sheet, 0, (row * column + i) * sheet.getWidth(), sheet.getWidth(), sheet.getWidth(), 0, x, y, 3);
  }
  
  public final void drawFrame(int frame, int x, int y, int mode, int anchor, Graphics g) {
    if (!hasExtraFrames)
    {
      if ((frame >= 0) && (frame < frameCount)) {
        g.drawRegion(sheet, 0, frame * frameHeight, frameWidth, frameHeight, mode, x, y, anchor);
      }
    } else {
      if ((frame >= 0) && (frame < frameCount)) {
        int deg = frame * (360 / frameCount);
        if (deg == 0) {
          // Angle 0 draws the whole image centered, ignoring anchor and mode.
          g.drawImage(sheet, x, y, 3);
        } else if (deg == 90) {
          g.drawRegion(sheet, 0, 0, frameWidth, frameHeight, 5, x, y, anchor);
        } else if (deg == 270) {
          g.drawRegion(sheet, 0, 0, frameWidth, frameHeight, 6, x, y, anchor);
        } else if (deg == 180) {
          g.drawRegion(sheet, 0, 0, frameWidth, frameHeight, 3, x, y, anchor);
        } else {
          // Only pre-rendered angles apply the caller's mode; the right angles use fixed
          // transforms 5, 6 and 3.
          g.drawRegion(rotated[frame], 0, 0, frameWidth, frameHeight, mode, x, y, anchor);
        }
      }
    }
  }
}
