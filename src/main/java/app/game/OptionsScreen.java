/*
 * Shows and edits four settings, one per row: sound volume, vibrate level, graphic level and the
 * drawRGB switch. The constructor and onEnter read the values from stored records and shared
 * statics, and paint draws them. processInput moves the cursor and changes the value under it. On
 * each change it writes the value back to storage and to the statics the rest of the game reads. A
 * tap selects a row, and a tap on the row already selected becomes a left or right key press.
 */
package app.game;

import app.selnoVo.TerrainMidlet;

import java.io.IOException;
import java.io.PrintStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.selnoVo.MainCanvas;

public final class OptionsScreen extends Scene {
    public static OptionsScreen instance;
    /**
     * Sound and vibrate levels, each 0..10.
     */
    private int[] volumeLevels;
    /**
     * Index 0 is drawn for ticks below the level and index 1 for the rest; both stay null if a
     * load fails.
     */
    private static Image[] tickImages = new Image[2];
    private int cursor;
    private byte graphicLevel;
    private boolean useDrawRGB;
    public static String[] graphicNames;

    static {
        try {
            tickImages[0] = Image.createImage("/tick0.png");
            tickImages[1] = Image.createImage("/tick1.png");
        } catch (IOException iOException) {
        }

        // Indexed by graphicLevel, 0..2.
        graphicNames = Strings.loadNames();
    }

    public OptionsScreen() {
        this.volumeLevels = new int[2];
        this.graphicLevel = UpgradeScreen.graphicLevel;
        this.useDrawRGB = Rendering.useDrawRGB;
        // OK runs ReloadAction.
        this.centerCommand = new MenuItem("OK", new ReloadAction());
    }

    @Override
    public final void onEnter() {
        // The stored sound value is 0..100 in steps of 10, and dividing by 10 maps it onto the
        // ten-tick row. A missing record reads as -1, which the division turns into 0.
        this.volumeLevels[0] = GameUtil.loadByte("sound") / 10;
        // A missing record leaves -1 here, and the first change in either direction brings it to
        // 0.
        this.volumeLevels[1] = GameUtil.loadByte("vibrate");
        // The level in force, which the first-run choice may have set since the constructor.
        this.graphicLevel = UpgradeScreen.graphicLevel;
        // -1 means no level is set and cannot index graphicNames, so it falls back to 1.
        if (this.graphicLevel == -1) {
            this.graphicLevel = 1;
        }
        PrintStream out = System.out;
        StringBuffer stringBuffer;
        (stringBuffer = new StringBuffer("[dx] curr Graphic level = ")).append(this.graphicLevel);
        // A stored 0 means on and 1 means off. A missing record reads -1, so drawRGB shows as off.
        this.useDrawRGB = GameUtil.loadByte("drawRGB") == 0;
        super.onEnter();
    }

    @Override
    public final void paint(Graphics graphics) {
        graphics.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        Backdrop.draw(graphics);
        Sky.draw(graphics);
        // Tiles the ground image every 32 px across the full width.
        for (int i = 0; i <= MainCanvas.screenWidth; i += 32) {
            graphics.drawImage(BattleState.bgImage, i, MainCanvas.screenHeight - 62, 0);
        }
        Fonts.titleFont.drawString(graphics, Strings.optionsTitle(), MainCanvas.screenWidth >> 1, 5, 2);
        int i = MainCanvas.centerX - 50;
        int i2 = MainCanvas.centerY - 60;
        // The cursor marks blink and show on 7 of every 10 frames. Rows sit 33 px apart, starting
        // 14 px below the first label.
        if (MainCanvas.frameCounter % 10 > 2) {
            Fonts.bodyFont.drawString(graphics, "$", i - 15, i2 + 14 + 33 * this.cursor, 0);
            Fonts.bodyFont.drawString(graphics, "#", i + 103, i2 + 14 + 33 * this.cursor, 0);
        }
        Fonts.bodyFont.drawString(graphics, new StringBuffer().append(Strings.soundLabel()).append(":").toString(), i, i2, 0);
        int i3 = i2 + Scene.lineHeight;
        for (int i4 = 0; i4 < 10; i4++) {
            // With a level of 3, three ticks use image 0 and seven use image 1, placed 10 px
            // apart.
            graphics.drawImage(tickImages[i4 >= this.volumeLevels[0] ? 1 : 0], i + i4 * 10, i3, 0);
        }
        int i5 = i3 + 14;
        Fonts.bodyFont.drawString(graphics, new StringBuffer().append(Strings.vibrateLabel()).append(":").toString(), i, i5, 0);
        i3 = i5 + Scene.lineHeight;
        for (int i6 = 0; i6 < 10; i6++) {
            graphics.drawImage(tickImages[i6 >= this.volumeLevels[1] ? 1 : 0], i + i6 * 10, i3, 0);
        }
        Fonts.bodyFont.drawString(graphics, new StringBuffer().append(Strings.graphicLabel()).append(":").toString(), i, i3 + 13, 0);
        Fonts.bodyFont.drawString(graphics, graphicNames[this.graphicLevel], MainCanvas.centerX, i3 + 29, 2);
        Fonts.bodyFont.drawString(graphics, new StringBuffer().append(Strings.drawRgbLabel()).append(":").toString(), i, i3 + 48, 0);
        Fonts.bodyFont.drawString(graphics, this.useDrawRGB ? Strings.onText() : Strings.offText(), MainCanvas.centerX, i3 + 62, 2);
        super.paint(graphics);
    }

    @Override
    public final void processInput() {
        boolean modified = false;
        // keyDown[8] and keyDown[2] step the cursor forward and back through rows 0..3 with
        // wrap-around. Each handled key is cleared so it counts only once.
        if (MainCanvas.keyDown[8]) {
            MainCanvas.keyDown[8] = false;
            if (++this.cursor > 3) {
                this.cursor = 0;
            }
        } else if (MainCanvas.keyDown[2]) {
            MainCanvas.keyDown[2] = false;
            if (--this.cursor < 0) {
                this.cursor = 3;
            }
        } else if (MainCanvas.keyDown[4]) {
            // keyDown[4], which a tap on the left side produces, lowers volumes but raises the
            // graphic level, wrapping 2 back to 0. keyDown[6] does the opposite.
            modified = true;
            MainCanvas.keyDown[4] = false;
            if (this.cursor == 2) {
                this.graphicLevel = (byte) (this.graphicLevel + 1);
                if (this.graphicLevel > 2) {
                    this.graphicLevel = 0;
                }
            } else if (this.cursor == 3) {
                this.useDrawRGB = !this.useDrawRGB;
            } else {
                int[] array;
                int cursor;
                array = this.volumeLevels;
                (array[cursor = this.cursor]) = array[cursor] - 1;
                if (this.volumeLevels[this.cursor] < 0) {
                    this.volumeLevels[this.cursor] = 0;
                }
            }
        } else if (MainCanvas.keyDown[6]) {
            modified = true;
            MainCanvas.keyDown[6] = false;
            if (this.cursor == 2) {
                this.graphicLevel = (byte) (this.graphicLevel - 1);
                if (this.graphicLevel < 0) {
                    this.graphicLevel = 2;
                }
            } else if (this.cursor == 3) {
                this.useDrawRGB = !this.useDrawRGB;
            } else {
                int[] array;
                int cursor;
                array = this.volumeLevels;
                (array[cursor = this.cursor]) = array[cursor] + 1;
                if (this.volumeLevels[this.cursor] > 10) {
                    this.volumeLevels[this.cursor] = 10;
                }
            }
        }
        // Cursor 0 applies the volume to both sound outputs and stores it times 10, and cursor 1
        // stores vibrate. Rows 2 and 3 share one branch that stores both the graphic level and the
        // drawRGB flag.
        if (modified) {
            if (this.cursor == 0) {
                TerrainMidlet.setVolume(this.volumeLevels[0] * 10);
                SoundManager.setVolume(this.volumeLevels[0] * 10);
                GameUtil.saveByte("sound", this.volumeLevels[0] * 10);
            } else if (this.cursor == 1) {
                GameUtil.saveByte("vibrate", this.volumeLevels[1]);
            } else {
                UpgradeScreen.graphicLevel = this.graphicLevel;
                GameUtil.saveByte("graphic", this.graphicLevel);
                Rendering.useDrawRGB = this.useDrawRGB;
                GameUtil.saveByte("drawRGB", this.useDrawRGB ? 0 : 1);
                // Graphic level 2 resets Terrain; the other levels regenerate
                // UpgradeScreen.terrain.
                if (UpgradeScreen.graphicLevel != 2) {
                    UpgradeScreen.terrain.regenerate();
                } else {
                    Terrain.reset();
                }
            }
            this.refresh();
        }
        if (MainCanvas.pointerReleased) {
            // Rows start 47 px below the header and are 33 px tall, so an offset of 70 px maps to
            // row 2.
            int pressedItem = (MainCanvas.pointerY - Scene.headerHeight - 14 - 33) / 33;
            // only the four option rows can take the cursor; the division rounds a tap just above
            // the first row to 0, so the tap itself is checked
            if (MainCanvas.pointerY - Scene.headerHeight - 14 - 33 >= 0 && pressedItem <= 3) {
                if (this.cursor != pressedItem) {
                    this.cursor = pressedItem;
                } else {
                    // These key flags are set after this call's key checks have run, so the value
                    // changes on the next processInput. The left region spans the 100 px left of
                    // the centre and the right region the 100 px right of it.
                    if (MainCanvas.isPointerInRect(MainCanvas.screenWidth / 2 - 100, 0, 100, MainCanvas.screenHeight)) {
                        MainCanvas.keyDown[4] = true;
                    }
                    if (MainCanvas.isPointerInRect(MainCanvas.screenWidth / 2, 0, 100, MainCanvas.screenHeight)) {
                        MainCanvas.keyDown[6] = true;
                    }
                }
            }
        }
        super.processInput();
    }

    @Override
    public final void update() {
        // Sky.reset on every update is the only per-frame work here.
        Sky.reset();
    }
}
