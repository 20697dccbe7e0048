package app.game2;

import app.cytaTro.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Sprite sheet with 2 modes:
 * 1. Vertical frame strip: one source image, fixed frame width x height.
 * 2. Polar rotated strip: one source image becomes multiple candidate frames
 * (rotated copies).
 */
public final class RotatingSprite {
	private int frameWidth;
	private int frameHeight;
	/**
	 * Number of frames.
	 */
	public int frameCount;
	private Image sheet;
	private Image[] rotatedFrames;
	private boolean rotating;

	public RotatingSprite(Image sheet, int frameWidth, int frameHeight) {
		this.sheet = sheet;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		// Integer division drops partial frames. Height 100 with frames 24 high gives 4 frames.
		this.frameCount = sheet.getHeight() / frameHeight;
		this.rotating = false;
	}

	public RotatingSprite(Image sheet, int frameCount) {
		this.sheet = sheet;
		this.frameWidth = sheet.getWidth();
		this.frameHeight = sheet.getHeight();
		this.frameCount = frameCount;
		this.rotatedFrames = new Image[this.frameCount];
		this.rotating = true;
		// frameCount must be 1..360. For example, 7 frames step 51°, reaching 306°. Above 360 the
		// step is 0, so every frame draws unrotated.
		int angleStep = 360 / frameCount;
		// Frame 0 and right angles keep null slots, because drawFrame draws them with transforms
		// instead.
		for (int i = 1; i < this.frameCount; i++) {
			int angle = i * angleStep;
			if (angle != 0 && angle != 90 && angle != 180 && angle != 270) {
				this.rotatedFrames[i] = GameCanvas.rotateImage(
						sheet, i * angleStep,
						null, -1, -1, false);
			}
		}
	}

	/**
	 * Draws a square cell selected by column and row in a grid, centred
	 * at the given position.
	 *
	 * @param frameX column index
	 * @param x      screen x position
	 * @param y      screen y position
	 * @param frameY row index
	 * @param cols   number of columns in the source
	 */
	public final void drawCell(Graphics g, int frameX, int x, int y, int frameY, int cols) {
		// Square cells of the sheet's width, stacked vertically in row-major order. cols 4, frameY
		// 1, frameX 2 gives cell 6 at y = 6 × width.
		g.drawRegion(sheet,
				0, (frameY * cols + frameX) * sheet.getWidth(),
				sheet.getWidth(), sheet.getWidth(),
				0, x, y,
				3);
	}

	/**
	 * Draws a frame by flat index, honouring strip or rotating-source mode.
	 *
	 * @param frameIndex    frame index in [0, frameCount)
	 * @param x         screen x position
	 * @param y         screen y position
	 * @param transform Graphics transform flags (vertical strip only)
	 * @param anchor    Graphics anchor flags
	 */
	public final void drawFrame(int frameIndex, int x, int y, int transform, int anchor, Graphics g) {
		if (!rotating) {
			if (frameIndex >= 0 && frameIndex < frameCount) {
				g.drawRegion(sheet,
						0, frameIndex * frameHeight,
						frameWidth, frameHeight,
						transform, x, y,
						anchor);
			}
		} else if (frameIndex >= 0 && frameIndex < frameCount) {
			// Same angle formula as the constructor, so null slots are only ever reached through
			// the transform branches.
			int angle = frameIndex * (360 / frameCount);

			if (angle == 0) {
				// At 0° both transform and anchor are ignored and the image is always centred.
				g.drawImage(sheet, x, y, 3);
				return;
			}
			if (angle == 90) {
				// Transforms 5, 6 and 3 are TRANS_ROT90, TRANS_ROT270 and TRANS_ROT180; the
				// caller's transform is ignored here.
				g.drawRegion(sheet,
						0, 0,
						frameWidth, frameHeight,
						5, x, y,
						anchor);
				return;
			}
			if (angle == 270) {
				g.drawRegion(sheet,
						0, 0,
						frameWidth, frameHeight,
						6, x, y,
						anchor);
				return;
			}
			if (angle == 180) {
				g.drawRegion(sheet,
						0, 0,
						frameWidth, frameHeight,
						3, x, y,
						anchor);
				return;
			}
			g.drawRegion(rotatedFrames[frameIndex],
					0, 0,
					frameWidth, frameHeight,
					transform, x, y,
					anchor);
		}
	}
}
