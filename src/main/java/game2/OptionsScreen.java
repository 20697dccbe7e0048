/*
 * Shows and edits four settings: sound volume, vibrate level, graphic level and the drawRGB flag.
 * onShow reloads them from record stores, paint draws the rows with a blinking marker beside the
 * selected one, and handleInput moves the selection, adjusts the selected row and saves that
 * change at once. Sound is shown as 0-10 and stored as 0-100. A pointer tap either selects a row
 * or, on the row already selected, sets the same key flags the keys use.
 */
package game2;

import game.vellaRo.GameCanvas;
import game.vellaRo.TerrainMidlet;

import java.io.IOException;
import java.io.PrintStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * OptionsScreen - Settings screen.
 * Displays four settings rows: sound volume (0-10 segments), vibrate level (0-10 segments),
 * graphic level and the drawRGB toggle.
 * Selected row can be changed with up/down keys and adjusted with left/right keys.
 */
public final class OptionsScreen extends BaseScreen {
    public static OptionsScreen instance;

    // currently selected setting row (0=sound, 1=vibrate, 2=graphic level, 3=drawRGB)
    private int selected;
    // tick mark images for volume bars
    private static Image[] tickImages = new Image[2];
    // setting values: [0]=sound volume (0-10), [1]=vibrate (0-10)
    private int[] values;
    // current graphic mode index
    private byte graphicLevel = GameScreen.graphicLevel;
    // whether to use drawRGB rendering path
    private boolean useDrawRGB = RenderConfig.useDrawRGB;

    public static String[] graphicNames;

    static {
        // A failed image load is swallowed and leaves its entry null; graphicNames is filled
        // either way because it follows the try.
        try {
            tickImages[0] = Image.createImage("/tick0.png");
            tickImages[1] = Image.createImage("/tick1.png");
        } catch (IOException ex) {
        }
        graphicNames = Strings.graphicLevelNames();
    }

    public OptionsScreen() {
        this.values = new int[2];
        this.centerCommand = new MenuItem("OK", new RefreshAction());
    }


    public final void onShow() {
        // A missing store reads as -1, and -1 / 10 truncates to 0, so sound then starts at 0.
        this.values[0] = GameUtil.loadByte("sound") / 10; // stored 0-100, displayed 0-10
        // Vibrate has no such fallback: a missing store leaves -1, which paint draws as ten ticks
        // of image 1 and the first increase lifts to 0.
        this.values[1] = GameUtil.loadByte("vibrate");
        // The level in force, which the first-run choice may have set since the constructor.
        this.graphicLevel = GameScreen.graphicLevel;
        // A level of -1 is shown and edited as level 1.
        if (this.graphicLevel == -1) this.graphicLevel = 1;
        PrintStream out = System.out;
        new StringBuffer("[dx] curr Graphic level = ").append(this.graphicLevel);
        // drawRGB is stored inverted, with byte 0 meaning on, so a missing store (-1) reads as
        // off.
        this.useDrawRGB = GameUtil.loadByte("drawRGB") == 0;
        super.onShow();
    }


    public final void paint(Graphics g) {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        Background.draw(g);
        Overlay.draw(g);

        // bottom bar background
        for (int x = 0; x <= GameCanvas.screenWidth; x += 32) {
            g.drawImage(BattleScreen.background, x, GameCanvas.screenHeight - 62, 0);
        }
        // title
        FontRenderer.titleFont.drawString(g, Strings.optionsTitle(), GameCanvas.screenWidth >> 1, 5, 2);

        // layout setting rows
        int labelX = GameCanvas.halfWidth - 50;
        int settingY = GameCanvas.halfHeight - 60;

        // frameCounter % 10 from 3 to 9 draws the markers, so they show in 7 frames out of 10.
        if (GameCanvas.frameCounter % 10 > 2) {
            FontRenderer.smallFont.drawString(g, "$", labelX - 15, settingY + 14 + selected * 33, 0);
            FontRenderer.smallFont.drawString(g, "#", labelX + 103, settingY + 14 + selected * 33, 0);
        }

        FontRenderer.smallFont.drawString(g, Strings.soundLabel() + ":", labelX, settingY, 0);

        settingY += BaseScreen.rowHeight;
        for (int i = 0; i < 10; i++) {
            // Image 0 for ticks below the value and image 1 for the rest: a value of 4 gives four
            // of image 0 and six of image 1.
            g.drawImage(tickImages[i >= this.values[0] ? 1 : 0], labelX + i * 10, settingY, 0);
        }

        settingY += 14;
        FontRenderer.smallFont.drawString(g, Strings.vibrateLabel() + ":", labelX, settingY, 0);

        settingY += BaseScreen.rowHeight;
        for (int i = 0; i < 10; i++) {
            g.drawImage(tickImages[i >= this.values[1] ? 1 : 0], labelX + i * 10, settingY, 0);
        }

        // graphic level setting
        FontRenderer.smallFont.drawString(g, Strings.graphicLabel() + ":", labelX, settingY + 13, 0);
        FontRenderer.smallFont.drawString(g, graphicNames[this.graphicLevel], GameCanvas.halfWidth, settingY + 29, 2);

        // drawRGB setting
        FontRenderer.smallFont.drawString(g, Strings.drawRgbLabel() + ":", labelX, settingY + 48, 0);
        FontRenderer.smallFont.drawString(g, this.useDrawRGB ? Strings.onLabel() : Strings.offLabel(), GameCanvas.halfWidth, settingY + 62, 2);

        super.paint(g);
    }


    public final void handleInput() {
        boolean adjusted = false;
        // The else-if chain handles one key per call, and each handled key flag is cleared so it
        // acts only once.
        if (GameCanvas.keyDownState[8]) {
            GameCanvas.keyDownState[8] = false;
            this.selected++;
            // Key 8 steps forward and wraps 3 to 0; key 2 steps back and wraps 0 to 3.
            if (this.selected > 3) this.selected = 0;
        } else if (GameCanvas.keyDownState[2]) {
            GameCanvas.keyDownState[2] = false;
            this.selected--;
            if (this.selected < 0) this.selected = 3;
        } else if (GameCanvas.keyDownState[4]) {
            adjusted = true;
            GameCanvas.keyDownState[4] = false;
            // Key 4 raises the graphic level with 2 wrapping to 0, toggles drawRGB, or lowers a
            // bar to no less than 0; key 6 does the reverse, wrapping level 0 to 2 and capping
            // bars at 10.
            if (this.selected == 2) {
                ++this.graphicLevel;
                if (this.graphicLevel > 2) this.graphicLevel = 0;
            } else if (this.selected == 3) {
                this.useDrawRGB = !this.useDrawRGB;
            } else {
                --this.values[this.selected];
                if (this.values[this.selected] < 0) this.values[this.selected] = 0;
            }
        } else if (GameCanvas.keyDownState[6]) {
            adjusted = true;
            GameCanvas.keyDownState[6] = false;
            if (this.selected == 2) {
                --this.graphicLevel;
                if (this.graphicLevel < 0) this.graphicLevel = 2;
            } else if (this.selected == 3) {
                this.useDrawRGB = !this.useDrawRGB;
            } else {
                ++this.values[this.selected];
                if (this.values[this.selected] > 10) this.values[this.selected] = 10;
            }
        }

        // Saves only the changed row. Sound is stored as value*10, matching the /10 in
        // onShow.
        if (adjusted) {
            if (this.selected == 0) {
                // The 0-100 volume goes to TerrainMidlet and Startup as well as to storage; a bar
                // of 7 gives 70.
                TerrainMidlet.setSoundVolume(this.values[0] * 10);
                Startup.setVolume(this.values[0] * 10);
                GameUtil.saveByte("sound", this.values[0] * 10);
            } else if (this.selected == 1) {
                GameUtil.saveByte("vibrate", this.values[1]);
            } else {
                // Rows 2 and 3 share this branch, so a change to either saves and applies both the
                // graphic level and the drawRGB flag.
                GameScreen.graphicLevel = this.graphicLevel;
                GameUtil.saveByte("graphic", this.graphicLevel);
                RenderConfig.useDrawRGB = this.useDrawRGB;
                GameUtil.saveByte("drawRGB", this.useDrawRGB ? 0 : 1);
                if (GameScreen.graphicLevel != 2) {
                    GameScreen.messages.refresh();
                } else {
                    Messages.reset();
                }
            }

            BaseScreen.refreshLayout();
        }
        if (GameCanvas.pointerTapped) {
            // The row is (pointerY - headerHeight - 47) / 33, or -1 above the first row.
            int pointerY = GameCanvas.pointerY - BaseScreen.headerHeight - 14 - 33;
            // With headerHeight 20 and a tap at y 120: 120 - 20 - 47 = 53, and 53 / 33 = 1, the
            // vibrate row.
            pointerY = pointerY < 0 ? -1 : pointerY / 33;
            if (pointerY < 0 || pointerY > 3) {
                // A tap above the first row or below the fourth selects none.
            } else if (this.selected != pointerY) {
                this.selected = pointerY;
            } else {
                // A second tap on the selected row sets key 4 in the 100 pixels left of centre or
                // key 6 in the 100 pixels right of it; the key checks above have already run, so
                // this call does not act on them.
                if (GameCanvas.isPointerIn(GameCanvas.screenWidth / 2 - 100, 0, 100, GameCanvas.screenHeight)) {
                    GameCanvas.keyDownState[4] = true;
                }

                if (GameCanvas.isPointerIn(GameCanvas.screenWidth / 2, 0, 100, GameCanvas.screenHeight)) {
                    GameCanvas.keyDownState[6] = true;
                }
            }
        }
        super.handleInput();
    }

    /**
     * Moves on the overlay that paint draws.
     */
    public final void update() {
        Overlay.update();
    }
}
