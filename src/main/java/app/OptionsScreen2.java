/*
 * Options dialog with four rows: sound and vibration as 0..10 tick bars, a graphic level cycling
 * 0..2, and an RGB drawing switch. onResume loads the stored values, and paint draws the rows with
 * a blinking marker on the selected one. handleInput moves the selection with keyHeld[8] and [2]
 * and changes the row with [4] and [6], then applies and saves each change at once. A tap picks a
 * row, and a second tap on it acts as key 4 or 6, depending on the side of center it hits.
 */
package app;

import app.vellaRo.MainCanvas;
import app.vellaRo.TerrainMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OptionsScreen2 extends Dialog {

	public static OptionsScreen2 instance;
	/**
	 * values[0] is sound and values[1] vibration, each in 0..10; sound is stored as ten times its
	 * tick count.
	 */
	private int[] values = new int[2];
	/**
	 * Image 0 is drawn for ticks below the value and image 1 for the rest; a value of 3 shows
	 * three of image 0.
	 */
	private static Image[] tickImages = new Image[2];
	/**
	 * Row 0 is sound, 1 vibration, 2 graphic level and 3 RGB; it wraps at both ends.
	 */
	private int selectedRow;
	public static String[] graphicNames;
	private byte graphicLevel = ScreenRegistry.graphicLevel;
	private boolean drawRgb = RenderSettings.drawRgb;

	static {
		try {
			tickImages[0] = Image.createImage("/tick0.png");
			tickImages[1] = Image.createImage("/tick1.png");
		} catch (IOException ex) {
		}

		graphicNames = StatLabels.loadGraphicNames();
	}

	public OptionsScreen2() {
		this.menuItem = new MenuItem("OK", new ClosePopupAction());
	}

	public final void onResume() {
		// Stored sound is 0..100, so dividing by 10 gives ticks; a missing record reads -1, which
		// divides to 0.
		this.values[0] = MathUtil.loadByte("sound") / 10;
		// A missing vibrate record gives -1, which draws every tick empty.
		this.values[1] = MathUtil.loadByte("vibrate");
		// The level in force, which the first-run choice may have set since the constructor.
		this.graphicLevel = ScreenRegistry.graphicLevel;
		// -1 means no level was chosen yet; the screen then shows and edits level 1.
		if (this.graphicLevel == -1) {
			this.graphicLevel = 1;
		}

		new StringBuffer("[dx] curr Graphic level = ").append(this.graphicLevel);
		// drawRGB is stored as 0 for on, so a missing record (-1) reads as off.
		this.drawRgb = MathUtil.loadByte("drawRGB") == 0;
		super.onResume();
	}

	public final void paint(final Graphics graphics) {
		graphics.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
		BackgroundPainter.drawBackground(graphics);
		Backdrop.paint(graphics);

		for (int x = 0; x <= MainCanvas.screenWidth; x += 32) {
			graphics.drawImage(BattleScene.tileImage, x, MainCanvas.screenHeight - 62, 0);
		}

		FontRenderer.titleFont.drawString(graphics, StatLabels.optionsTitle(), MainCanvas.screenWidth >> 1, 5,
				2);
		final int centerX = MainCanvas.centerX - 50;
		final int top = MainCanvas.centerY - 60;
		// The markers show on 7 of every 10 frames, which makes them blink; rows sit 33 px apart,
		// as the tap mapping below assumes.
		if (MainCanvas.frameCounter % 10 > 2) {
			FontRenderer.smallFont.drawString(graphics, "$", centerX - 15, top + 14 + 33 * this.selectedRow, 0);
			FontRenderer.smallFont.drawString(graphics, "#", centerX + 100 + 3, top + 14 + 33 * this.selectedRow, 0);
		}
		FontRenderer.smallFont.drawString(graphics, new StringBuffer().append(StatLabels.soundLabel()).append(":").toString(), centerX, top, 0);
		final int soundRowY = top + Dialog.lineHeight;
		for (int i = 0; i < 10; ++i) {
			graphics.drawImage(OptionsScreen2.tickImages[(i < this.values[0]) ? 0 : 1], centerX + i * 10, soundRowY, 0);
		}
		final int vibrateLabelY = soundRowY + 14;
		FontRenderer.smallFont.drawString(graphics, new StringBuffer().append(StatLabels.vibrateLabel()).append(":").toString(), centerX, vibrateLabelY, 0);
		final int vibrateRowY = vibrateLabelY + Dialog.lineHeight;
		for (int j = 0; j < 10; ++j) {
			graphics.drawImage(OptionsScreen2.tickImages[(j < this.values[1]) ? 0 : 1], centerX + j * 10, vibrateRowY, 0);
		}
		FontRenderer.smallFont.drawString(graphics, new StringBuffer().append(StatLabels.graphicLabel()).append(":").toString(), centerX, vibrateRowY + 13, 0);
		FontRenderer.smallFont.drawString(graphics, OptionsScreen2.graphicNames[this.graphicLevel], MainCanvas.centerX, vibrateRowY + 29, 2);
		FontRenderer.smallFont.drawString(graphics, new StringBuffer().append(StatLabels.drawRgbLabel()).append(":").toString(), centerX, vibrateRowY + 48, 0);
		FontRenderer.smallFont.drawString(graphics, this.drawRgb ? StatLabels.enabledLabel() : StatLabels.disabledLabel(), MainCanvas.centerX, vibrateRowY + 62, 2);
		super.paint(graphics);
	}

	public final void handleInput() {
		int changed = 0;
		if (MainCanvas.keyHeld[8]) {
			MainCanvas.keyHeld[8] = false;
			++this.selectedRow;
			if (this.selectedRow > 3) {
				this.selectedRow = 0;
			}
		} else if (MainCanvas.keyHeld[2]) {
			MainCanvas.keyHeld[2] = false;
			--this.selectedRow;
			if (this.selectedRow < 0) {
				this.selectedRow = 3;
			}
		} else if (MainCanvas.keyHeld[4]) {
			changed = 1;
			MainCanvas.keyHeld[4] = false;
			// On the graphic row this key raises the level and wraps 2 to 0, while on the bars it
			// lowers the value; key 6 does the reverse.
			if (this.selectedRow == 2) {
				++this.graphicLevel;
				if (this.graphicLevel > 2) {
					this.graphicLevel = 0;
				}
			} else if (this.selectedRow == 3) {
				this.drawRgb = !this.drawRgb;
			} else {
				final int[] values = this.values;
				final int row = this.selectedRow;
				--values[row];
				if (this.values[this.selectedRow] < 0) {
					this.values[this.selectedRow] = 0;
				}
			}
		} else if (MainCanvas.keyHeld[6]) {
			changed = 1;
			MainCanvas.keyHeld[6] = false;
			if (this.selectedRow == 2) {
				--this.graphicLevel;
				if (this.graphicLevel < 0) {
					this.graphicLevel = 2;
				}
			} else if (this.selectedRow == 3) {
				this.drawRgb = !this.drawRgb;
			} else {
				final int[] values2 = this.values;
				final int row = this.selectedRow;
				++values2[row];
				// Bars stop at 10 ticks and, above, at 0.
				if (this.values[this.selectedRow] > 10) {
					this.values[this.selectedRow] = 10;
				}
			}
		}
		if (changed != 0) {
			// Sound goes to both volume setters and to the store as 0..100: 7 ticks are saved as
			// 70.
			if (this.selectedRow == 0) {
				TerrainMidlet.setVolume(this.values[0] * 10);
				StartupHelper.applyVolume(this.values[0] * 10);
				MathUtil.saveByte("sound", this.values[0] * 10);
			} else if (this.selectedRow == 1) {
				MathUtil.saveByte("vibrate", this.values[1]);
			} else {
				// Rows 2 and 3 share this branch, so a change to either saves both the graphic
				// level and the RGB flag. The terrain is then rebuilt: a refresh for levels 0 and
				// 1, a reset for level 2.
				ScreenRegistry.graphicLevel = this.graphicLevel;
				MathUtil.saveByte("graphic", this.graphicLevel);
				RenderSettings.drawRgb = this.drawRgb;
				MathUtil.saveByte("drawRGB", this.drawRgb ? 0 : 1);
				if (ScreenRegistry.graphicLevel != 2) {
					ScreenRegistry.tiles.refresh();
				} else {
					Terrain.reset();
				}
			}
			this.refresh();
		}
		if (MainCanvas.pointerTapped) {
			// Row 0 starts 47 px below the header and each row is 33 px tall. Division truncates
			// toward zero, so a tap above row 0 is told by its offset, not by the row.
			final int tappedRow = (MainCanvas.pointerY - Dialog.headerHeight - 14 - 33) / 33;
			// taps outside the four option rows are ignored
			if (MainCanvas.pointerY - Dialog.headerHeight - 14 - 33 >= 0 && tappedRow <= 3) {
				if (this.selectedRow != tappedRow) {
					this.selectedRow = tappedRow;
				} else {
					// The keys set here are read on the next handleInput call, because key
					// handling has already run for this one. A tap in the 100 px strip left of
					// center acts as key 4, and one in the strip right of center as key 6.
					if (MainCanvas.isPointerInside(MainCanvas.screenWidth / 2 - 100, 0, 100, MainCanvas.screenHeight)) {
						MainCanvas.keyHeld[4] = true;
					}
					if (MainCanvas.isPointerInside(MainCanvas.screenWidth / 2, 0, 100, MainCanvas.screenHeight)) {
						MainCanvas.keyHeld[6] = true;
					}
				}
			}
		}
		super.handleInput();
	}

	public final void cleanup() {
		Backdrop.update();
	}
}
