/*
 * Draws animation frames from one image in two modes. The three-argument constructor treats the
 * image as a vertical strip of equal frames. The frame-count constructor treats it as one picture
 * shown at evenly spaced angles and pre-rotates the angles that are not right angles. drawFrame
 * picks the mode from the flag each constructor sets.
 */
package game2;

import game.vellaRo.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet {
    public int frameCount;
    private int frameWidth;
    private int frameHeight;
    private Image sheet;
    private Image[] rotatedFrames;
    private boolean precomputed;

    public SpriteSheet(Image sheetImage, int width, int height) {
        this.sheet = sheetImage;
        this.frameWidth = width;
        this.frameHeight = height;
        // Frames stack vertically: a 96-pixel-high image with 32-pixel frames gives 3 frames, and
        // any remainder is dropped.
        this.frameCount = sheetImage.getHeight() / height;
        this.precomputed = false;
    }

    public SpriteSheet(Image sheetImage, int totalFrames) {
        this.sheet = sheetImage;
        this.frameWidth = sheetImage.getWidth();
        this.frameHeight = sheetImage.getHeight();
        this.frameCount = totalFrames;
        this.rotatedFrames = new Image[this.frameCount];
        this.precomputed = true;

        // Integer division: 8 frames give 45-degree steps, so frames 2, 4 and 6 land on right
        // angles; 7 frames give 51-degree steps.
        int degreesPerFrame = 360 / totalFrames;

        // Right angles are drawn with transforms, so only the other angles are pre-rotated.
        for (int i = 1; i < this.frameCount; i++) {
            int degrees = i * degreesPerFrame;
            if (degrees != 0 && degrees != 90 && degrees != 180 && degrees != 270) {
                this.rotatedFrames[i] = GameCanvas.rotateImage(sheetImage, i * degreesPerFrame, null, -1, -1, false);
            }
        }
    }

    public final void drawCell(Graphics graphics, int column, int x, int y, int sheetRow, int columns) {
        // Cells are squares as wide as the sheet, counted down the image as sheetRow * columns +
        // column, and centred on x, y.
        graphics.drawRegion(this.sheet, 0, (sheetRow * columns + column) * this.sheet.getWidth(), this.sheet.getWidth(), this.sheet.getWidth(), 0, x, y, 3);
    }

    public final void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics graphics) {
        if (!this.precomputed) {
            if (frame < 0 || frame >= this.frameCount) {
                return;
            }

            graphics.drawRegion(this.sheet, 0, frame * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, anchor);
        } else if (frame >= 0 && frame < this.frameCount) {
            // Angles 0, 90, 180 and 270 use the unrotated image with transforms 0, 5, 3 and 6 and
            // ignore the caller's transform; angle 0 also ignores the anchor and centres the
            // image.
            int angle = frame * (360 / this.frameCount);
            if (angle == 0) {
                graphics.drawImage(this.sheet, x, y, 3);
                return;
            }

            if (angle == 90) {
                graphics.drawRegion(this.sheet, 0, 0, this.frameWidth, this.frameHeight, 5, x, y, anchor);
                return;
            }

            if (angle == 270) {
                graphics.drawRegion(this.sheet, 0, 0, this.frameWidth, this.frameHeight, 6, x, y, anchor);
                return;
            }

            if (angle == 180) {
                graphics.drawRegion(this.sheet, 0, 0, this.frameWidth, this.frameHeight, 3, x, y, anchor);
                return;
            }

            graphics.drawRegion(this.rotatedFrames[frame], 0, 0, this.frameWidth, this.frameHeight, transform, x, y, anchor);
        }

    }
}
