/*
 * Draws one image at many rotation steps, either from a vertical strip of pre-rotated frames or
 * from a single image rotated at construction. Right-angle steps use drawRegion transforms instead
 * of stored images, and drawCell reads square cells from a vertical strip.
 */
package app.game3;

import game.cytaTro.MainCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class RotatingSprite {

    // Constructors

    // Create a new sprite from an image.

    public RotatingSprite(Image image, int rotations) {
        this.image = image;
        frameWidth = image.getWidth();
        frameHeight = image.getHeight();
        frameCount = rotations;

        rotatedFrames = new Image[frameCount];
        rotated = true;

        // generate rotated frames up front
        int rotationSpacing = 360 / rotations;
        for (int i = 1; i < frameCount; ++i) {
            int angle = i * rotationSpacing;
            if (angle == 0 || angle == 90 || angle == 180 || angle == 270)
                continue;

            rotatedFrames[i] = MainCanvas.drawRotatedImage(image, i * rotationSpacing,
                    null, -1, -1, false);
        }
    }

    // Create a new sprite from a set of rotated frames.

    public RotatingSprite(Image image, int frameWidth, int frameHeight) {
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        // Frame count comes from how many whole frameHeight rows fit in the image height.
        frameCount = image.getHeight() / frameHeight;
        rotated = false;
    }

    // Draw a square cell, centered, from the vertical strip.
    public final void drawCell(Graphics g, int index, int x, int y, int row, int perRow) {
        // Cells are squares as wide as the image, numbered row times perRow plus index and drawn
        // centred (anchor 3); row 1, perRow 4, index 2 reads cell 6.
        g.drawRegion(image, 0, (row * perRow + index) * image.getWidth(), image.getWidth(), image.getWidth(), 0, x, y, 3);
    }

    // Draw a given rotated frame.
    // Frames at 90 degree offsets use a transform; others use the pre-rotated images.

    public final void drawRotated(int frame, int frameX, int frameY, int transform, int anchor, Graphics g) {
        // Strip mode honours the given transform and anchor; out-of-range frames draw nothing in
        // both modes.
        if (!rotated) {
            if (frame < 0 || frame >= frameCount) {
                return;
            }

            g.drawRegion(image, 0, frame * frameHeight,
                    frameWidth, frameHeight, transform, frameX, frameY, anchor);
            return;
        }


        if (frame < 0 || frame >= frameCount) {
            return;
        }

        int angle = frame * (360 / frameCount);

        // optimize rotations in 90 intervals
        if (angle == 0) {
            // Frame 0 ignores the given transform and anchor and always draws centred; the other
            // right angles ignore the given transform.
            g.drawImage(image, frameX, frameY, Graphics.HCENTER | Graphics.VCENTER);
        } else if (angle == 90) {
            g.drawRegion(image, 0, 0, frameWidth, frameHeight,
                    Sprite.TRANS_ROT90, frameX, frameY, anchor);
        } else if (angle == 270) {
            g.drawRegion(image, 0, 0, frameWidth, frameHeight,
                    Sprite.TRANS_ROT270, frameX, frameY, anchor);
        } else if (angle == 180) {
            g.drawRegion(image, 0, 0, frameWidth, frameHeight,
                    Sprite.TRANS_ROT180, frameX, frameY, anchor);
        } else {
            Image rotated = rotatedFrames[frame];
            g.drawRegion(rotated, 0, 0, frameWidth, frameHeight,
                    transform, frameX, frameY, anchor);
        }
    }

    public int frameCount;

    private Image image;
    private Image[] rotatedFrames;
    /**
     * True for the single-image constructor, false for a pre-rotated strip.
     */
    private boolean rotated;
    private int frameWidth;
    private int frameHeight;
}
