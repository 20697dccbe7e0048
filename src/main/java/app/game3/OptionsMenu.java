/*
 * Options screen for sound, vibrate, graphic level and RGB drawing. onShow reloads the values from
 * record stores and from Game. onKey moves the row with keys 8 and 2 and changes the selected
 * value with keys 4 and 6; after any change it applies and saves the value, then calls onResume.
 * onPaint draws every row from the same fields, using ticks for the two levels and names for the
 * other two.
 */
package app.game3;

import game.cytaTro.MainCanvas;
import game.cytaTro.TerrainMidlet;

import java.io.IOException;
import java.io.PrintStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OptionsMenu extends Menu {
    public static OptionsMenu instance;
    /**
     * Row under the cursor, 0..3: sound, vibrate, graphic level, then RGB drawing.
     */
    private int selectedRow;
    /**
     * Index 0 is drawn for filled ticks and index 1 for the rest.
     */
    private static Image[] tickImages = new Image[2];
    /**
     * Sound and vibrate levels, each kept within 0..10 by the key handling.
     */
    private int[] levels;
    /**
     * Working copy of the graphic level, 0..2, written back to Game only when a graphic or RGB
     * change is applied.
     */
    private byte graphicLevel = Game.graphicLevel;
    private boolean drawRGB = Flags.drawRGB;
    public static String[] graphicNames;

    public OptionsMenu() {
        levels = new int[2];
        centerCommand = new MenuItem("OK", new CloseAction());
    }

    public final void onShow() {
        // Sound is stored as level * 10, so it is divided back here; a missing record gives -1,
        // which divides to 0.
        levels[0] = MathUtil.loadByte("sound") / 10;
        // A missing vibrate record stays -1 and draws as ten empty ticks; the first press in
        // either direction brings it to 0.
        levels[1] = MathUtil.loadByte("vibrate");
        // The level in force, which the first-run choice may have set since the constructor.
        graphicLevel = Game.graphicLevel;
        if (graphicLevel == -1) {
            graphicLevel = 1;
        }
        PrintStream out = System.out;
        new StringBuffer("[dx] curr Graphic level = ").append(graphicLevel);
        // The stored flag is inverted, with 0 meaning on, so a missing record reads as off.
        drawRGB = MathUtil.loadByte("drawRGB") == 0;
        super.onShow();
    }

    public final void onPaint(Graphics g) {
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        Background.draw(g);
        Hud.draw(g);

        int i;
        for (i = 0; i <= MainCanvas.screenWidth; i += 32) {
            g.drawImage(BattleScreen.tileImage, i, MainCanvas.screenHeight - 62, 0);
        }

        Fonts.large.drawString(g, Strings.optionsTitle(), MainCanvas.screenWidth >> 1, 5, 2);
        i = MainCanvas.halfWidth - 50;
        int startY = MainCanvas.halfHeight - 60;
        int y;
        int t;
        // The row markers blink, showing on seven of every ten frames.
        if (MainCanvas.frameCounter % 10 > 2) {
            Fonts.small.drawString(g, "$", i - 15, startY + 14 + 33 * selectedRow, 0);
            Fonts.small.drawString(g, "#", i + 103, startY + 14 + 33 * selectedRow, 0);
        }

        y = startY;
        Fonts.small.drawString(g, (new StringBuffer()).append(Strings.soundLabel()).append(":").toString(), i, y, 0);
        y += Menu.rowHeight;

        // Tick t is filled while t is below the level, so level 3 fills the first three ticks.
        for (t = 0; t < 10; ++t) {
            g.drawImage(tickImages[t >= levels[0] ? 1 : 0], i + t * 10, y, 0);
        }

        y += 14;
        Fonts.small.drawString(g, (new StringBuffer()).append(Strings.vibrateLabel()).append(":").toString(), i, y, 0);
        y += Menu.rowHeight;

        for (t = 0; t < 10; ++t) {
            g.drawImage(tickImages[t >= levels[1] ? 1 : 0], i + t * 10, y, 0);
        }

        y += 13;
        Fonts.small.drawString(g, (new StringBuffer()).append(Strings.graphicLabel()).append(":").toString(), i, y, 0);
        y += 16;
        Fonts.small.drawString(g, graphicNames[graphicLevel], MainCanvas.halfWidth, y, 2);
        y += 19;
        Fonts.small.drawString(g, (new StringBuffer()).append(Strings.drawRgbLabel()).append(":").toString(), i, y, 0);
        y += 14;
        Fonts.small.drawString(g, drawRGB ? Strings.onText() : Strings.offText(), MainCanvas.halfWidth, y, 2);
        super.onPaint(g);
    }

    public final void onKey() {
        boolean changed = false;
        int row;
        if (MainCanvas.keyDown[8]) {
            MainCanvas.keyDown[8] = false;
            ++selectedRow;
            if (selectedRow > 3) {
                selectedRow = 0;
            }
        } else if (MainCanvas.keyDown[2]) {
            MainCanvas.keyDown[2] = false;
            --selectedRow;
            if (selectedRow < 0) {
                selectedRow = 3;
            }
        } else if (MainCanvas.keyDown[4]) {
            changed = true;
            MainCanvas.keyDown[4] = false;
            // Key 4 raises the graphic level with 2 wrapping to 0, toggles RGB, or lowers sound or
            // vibrate down to 0; key 6 below does the opposite, capping levels at 10.
            if (selectedRow == 2) {
                ++graphicLevel;
                if (graphicLevel > 2) {
                    graphicLevel = 0;
                }
            } else if (selectedRow == 3) {
                drawRGB = !drawRGB;
            } else {
                --levels[selectedRow];
                if (levels[selectedRow] < 0) {
                    levels[selectedRow] = 0;
                }
            }
        } else if (MainCanvas.keyDown[6]) {
            changed = true;
            MainCanvas.keyDown[6] = false;
            if (selectedRow == 2) {
                --graphicLevel;
                if (graphicLevel < 0) {
                    graphicLevel = 2;
                }
            } else if (selectedRow == 3) {
                drawRGB = !drawRGB;
            } else {
                ++levels[selectedRow];
                if (levels[selectedRow] > 10) {
                    levels[selectedRow] = 10;
                }
            }
        }

        if (changed) {
            // Sound goes out as level * 10 to both volume setters and to storage: level 7 becomes
            // 70.
            if (selectedRow == 0) {
                TerrainMidlet.setVolume(levels[0] * 10);
                Sound.setVolume(levels[0] * 10);
                MathUtil.saveByte("sound", levels[0] * 10);
            } else if (selectedRow == 1) {
                MathUtil.saveByte("vibrate", levels[1]);
            } else {
                Game.graphicLevel = graphicLevel;
                MathUtil.saveByte("graphic", graphicLevel);
                Flags.drawRGB = drawRGB;
                // Saved inverted, matching how onShow reads it.
                MathUtil.saveByte("drawRGB", drawRGB ? 0 : 1);
                if (Game.graphicLevel != 2) {
                    Game.map.reload();
                } else {
                    Terrain.reset();
                }
            }

            this.onResume();
        }

        if (MainCanvas.pointerReleased) {
            // Rows are 33 pixels apart, starting 47 below footerHeight: a tap 80 pixels below
            // footerHeight gives (80 - 47) / 33 = 1.
            row = (MainCanvas.pointerY - Menu.footerHeight - 14 - 33) / 33;
            // only the four option rows can be selected by touch; the division rounds a tap just
            // above the first row to 0, so the tap itself is checked
            if (MainCanvas.pointerY >= Menu.footerHeight + 14 + 33 && row <= 3) {
                // A first tap only moves the cursor. A second tap on the same row sets key 4 in
                // the band starting 100 pixels left of centre, or key 6 in the band starting at
                // centre. The key checks above have already run, so these flags are not handled in
                // this call.
                if (selectedRow != row) {
                    selectedRow = row;
                } else {
                    if (MainCanvas.isPointerInRect(MainCanvas.screenWidth / 2 - 100, 0, 100, MainCanvas.screenHeight)) {
                        MainCanvas.keyDown[4] = true;
                    }

                    if (MainCanvas.isPointerInRect(MainCanvas.screenWidth / 2, 0, 100, MainCanvas.screenHeight)) {
                        MainCanvas.keyDown[6] = true;
                    }
                }
            }
        }

        super.onKey();
    }

    public final void onTick() {
        Hud.update();
    }

    static {
        // A missing image leaves its slot null.
        try {
            tickImages[0] = Image.createImage("/tick0.png");
            tickImages[1] = Image.createImage("/tick1.png");
        } catch (IOException e) {
        }

        graphicNames = Strings.graphicNames();
    }
}
