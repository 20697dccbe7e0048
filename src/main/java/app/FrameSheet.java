/*
 * Draws frames out of one sprite image in two modes. In strip mode the frames are stacked
 * vertically and each draw cuts a sub-rectangle by frame index. In rotating mode the whole image
 * is one sprite, and frame i means a turn of i × (360 / frameCount) degrees. Right angles use the
 * built-in MIDP transforms, and other angles use images prerendered in the constructor. The
 * isRotating flag, set by whichever constructor ran, picks the path drawFrame takes.
 */
package app;

import app.vellaRo.MainCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FrameSheet {
    private Image sheet;
    private int frameWidth, frameHeight;
    public int frameCount;
    private boolean isRotating;
    private Image[] rotatedFrames;

    public FrameSheet(Image _sheet, int _w, int _h) {
        this.sheet = _sheet;
        this.frameWidth = _w;
        this.frameHeight = _h;
        // Counts only whole frames: a 96-pixel tall sheet with 24-pixel frames gives 4, and
        // leftover rows are ignored.
        this.frameCount = this.sheet.getHeight() / this.frameHeight;
        this.isRotating = false;
    }

    public FrameSheet(Image _sheet, int _frames) {
        this.sheet = _sheet;
        this.frameWidth = _sheet.getWidth();
        this.frameHeight = _sheet.getHeight();
        this.frameCount = _frames;
        this.rotatedFrames = new Image[this.frameCount];
        this.isRotating = true;
        // _frames must be non-zero. With 8 frames the step is 45 degrees, so frames 1, 3, 5 and 7
        // are prerendered, while 2, 4 and 6 fall on right angles and stay null.
        int angleStep = 360 / _frames;

        // Starts at 1 because frame 0 is the unrotated sheet itself, so slot 0 stays null.
        for (int i = 1; i < this.frameCount; ++i) {
            int currentAngle = i * angleStep;
            if (currentAngle != 0 && currentAngle != 90 && currentAngle != 180
                    && currentAngle != 270) {
                this.rotatedFrames[i] = MainCanvas
                        .drawRotatedImage(this.sheet, i * angleStep,
                                null, -1, -1, false);
            }
        }
    }

    // Draws the square cell at (row * MAX_COLS + col), cells stacked vertically
    public final void drawCell(Graphics g, int col, int x, int y, int row,
                                  int MAX_COLS) {
        // Cells are squares whose side is the sheet width, indexed row-major. With width 16, row
        // 2, MAX_COLS 4 and col 1 the cell is 9, at y offset 144. The cell is drawn untransformed
        // and centred (anchor 3) on x, y.
        int dy = (row * MAX_COLS + col) * this.sheet.getWidth();
        g.drawRegion(
                this.sheet, 0, dy, this.sheet.getWidth(),
                this.sheet.getWidth(), 0, x, y, 3);
    }

    /**
     * Out-of-range frames draw nothing. The argument named anchor reaches drawRegion as the
     * transform, and pose reaches it as the anchor.
     */
    public final void drawFrame(int frame, int x, int y, int anchor,
                                   int pose, Graphics g) {
        if (!this.isRotating) {
            if (frame >= 0 && frame < this.frameCount) {
                g.drawRegion(this.sheet, 0, frame * this.frameHeight,
                        this.frameWidth, this.frameHeight, anchor, x, y, pose);
            }
        } else if (frame >= 0 && frame < this.frameCount) {
            // Uses the same formula as the constructor, so each angle matches the slot prerendered
            // for this frame.
            int _angle = frame * (360 / this.frameCount);
            if (_angle == 0) {
                // Angle 0 draws the whole image centred and ignores the anchor and pose arguments.
                g.drawImage(this.sheet, x, y, 3);
                return;
            }

            if (_angle == 90) {
                // Transform 5 is TRANS_ROT90; the 6 and 3 below are TRANS_ROT270 and TRANS_ROT180.
                g.drawRegion(this.sheet, 0, 0, this.frameWidth, this.frameHeight,
                        5, x, y, pose);
                return;
            }

            if (_angle == 270) {
                g.drawRegion(this.sheet, 0, 0, this.frameWidth, this.frameHeight,
                        6, x, y, pose);
                return;
            }

            if (_angle == 180) {
                g.drawRegion(this.sheet, 0, 0, this.frameWidth, this.frameHeight,
                        3, x, y, pose);
                return;
            }

            g.drawRegion(this.rotatedFrames[frame], 0, 0, this.frameWidth,
                    this.frameHeight, anchor, x, y, pose);
        }
    }
}
