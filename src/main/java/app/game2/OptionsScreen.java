/*
 * Settings dialog with four rows: sound, vibration, graphic level and RGB drawing. show loads the
 * saved values from record stores, and paint draws each row with a blinking cursor. handleInput
 * moves between rows with keys 8 and 2 and changes the value with keys 4 and 6. Each change is
 * saved at once and applied to the shared settings. Taps select a row, and a second tap on that
 * row becomes a key 4 or key 6 press.
 */
package app.game2;

import app.cytaTro.GameCanvas;
import app.cytaTro.TerrainMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Màn hình Cài đặt - âm thanh, rung, đồ hoạ, vẽ RGB.
 */
public final class OptionsScreen extends Dialog
{


    /**
     * Slots below the value are drawn with index 0, the rest with index 1.
     */
    private static Image[] tickImages = new Image[2];

    static
    {
        try
        {
            tickImages[0] = Image.createImage("/tick0.png");
            tickImages[1] = Image.createImage("/tick1.png");
        }
        catch (IOException ex)
        {
        }

    }

    public OptionsScreen()
    {
        super();
        this.values = new int[2];
        middleCommand = new MenuItem("OK",new LoadScreenCommand());
    }

    public final void show()
    {
        // The sound store holds 0–100 in steps of 10, so dividing gives 0–10 ticks; a missing
        // record reads -1, which integer division turns into 0.
        this.values[0] = MathUtil.readByte("sound") / 10;
        // Vibration is stored as the tick count itself; a missing record gives -1, which paint
        // draws as all index-1 ticks.
        this.values[1] = MathUtil.readByte("vibrate");
        // The level in force, which the first-run choice may have set since the constructor.
        graphicLevel = Assets.graphicLevel;
        if (graphicLevel== -1)
        {
            graphicLevel = 1;
        }
        // drawRGB stores 0 for on and 1 for off, so a missing record (-1) reads as off.
        rgbEnabled = MathUtil.readByte("drawRGB") == 0;
        super.show();
    }

    public final void paint(Graphics g)
    {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        Background.drawBackground(g);
        Sky.draw(g);
        for (int x = 0; x <= GameCanvas.screenWidth; x += 32)
        {
            g.drawImage(BattleScreen.tileImage, x, GameCanvas.screenHeight - 62, 0);
        }
        Fonts.titleFont.drawString(g, Strings.optionsTitle(), GameCanvas.screenWidth >> 1, 5, 2);

        int ix = GameCanvas.halfWidth - 50;
        int iy = GameCanvas.halfHeight - 60;

        // The $ and # markers show when the frame remainder is 3–9, 7 frames in 10, and sit 33 px
        // apart per row.
        if (GameCanvas.frameCounter % 10 > 2)
        {
            Fonts.font.drawString(g, "$", ix - 15, iy + 14 + 33 * selectedRow, 0);
            Fonts.font.drawString(g, "#", ix + 103, iy + 14 + 33 * selectedRow, 0);
        }

        Fonts.font.drawString(g, Strings.soundLabel() + ":", ix, iy, 0);
        iy += rowHeight;
        // Ten slots 10 px apart; a value of 4 draws image 0 in slots 0–3 and image 1 in slots 4–9.
        for (int i = 0; i < 10; i++)
        {
            g.drawImage(tickImages[i >= values[0] ? 1 : 0], ix + i * 10, iy, 0);
        }
        iy += 14;
        Fonts.font.drawString(g, Strings.vibrateLabel() + ":", ix, iy, 0);
        iy += rowHeight;
        for (int i = 0; i < 10; i++)
        {
            g.drawImage(tickImages[i >= values[1] ? 1 : 0], ix + i * 10, iy, 0);
        }
        Fonts.font.drawString(g, Strings.graphicLabel() + ":", ix, iy + 13, 0);
        Fonts.font.drawString(g, graphicNames[graphicLevel], GameCanvas.halfWidth, iy + 29, 2);
        Fonts.font.drawString(g, Strings.rgbLabel() + ":", ix, iy + 48, 0);
        Fonts.font.drawString(g, rgbEnabled ? Strings.onText() : Strings.offText(), GameCanvas.halfWidth, iy + 62, 2);

        super.paint(g);
    }

    public final void handleInput()
    {
        boolean update = false;
        // One key is handled per call, in this order, and its flag is cleared so the next call
        // does not handle it again.
        if (GameCanvas.keyHeld[8])
        {
            GameCanvas.keyHeld[8] = false;
            // The row wraps: past 3 goes to 0, below 0 goes to 3.
            selectedRow++;
            if (selectedRow > 3)
            {
                selectedRow = 0;
            }
        }
        else if (GameCanvas.keyHeld[2])
        {
            GameCanvas.keyHeld[2] = false;
            selectedRow--;
            if (selectedRow < 0)
            {
                selectedRow = 3;
            }
        }
        else if (GameCanvas.keyHeld[4])
        {
            // Key 4 raises the graphic level (2 wraps to 0), toggles RGB, and lowers sound or
            // vibration by one tick, not below 0.
            update = true;

            GameCanvas.keyHeld[4] = false;
            if (selectedRow == 2)
            {
                graphicLevel++;
                if (graphicLevel > 2)
                {
                    graphicLevel = 0;
                }

            }
            else if (selectedRow == 3)
            {
                rgbEnabled = !rgbEnabled;
            }
            else
            {
                values[selectedRow]--;
                if (values[selectedRow] < 0)
                {
                    values[selectedRow] = 0;
                }

            }

        }
        else if (GameCanvas.keyHeld[6])
        {
            // Key 6 lowers the graphic level (0 wraps to 2), toggles RGB, and raises sound or
            // vibration by one tick, up to 10.
            update = true;
            GameCanvas.keyHeld[6] = false;
            if (selectedRow == 2)
            {
                graphicLevel--;
                if (graphicLevel < 0)
                {
                    graphicLevel = 2;
                }

            }
            else if (selectedRow == 3)
            {
                rgbEnabled = !rgbEnabled;
            }
            else
            {
                values[selectedRow]++;
                if (values[selectedRow] > 10)
                {
                    values[selectedRow] = 10;
                }

            }

        }
        if (update)
        {
            // Sound goes to the midlet volume and the sound manager and is saved as 0–100, so 7
            // ticks are saved as 70.
            if (selectedRow == 0)
            {
                TerrainMidlet.setVolume(values[0] * 10);
                SoundManager.setLevel(values[0] * 10);
                MathUtil.saveByte("sound", values[0] * 10);
            }
            else if (selectedRow == 1)
            {
                MathUtil.saveByte("vibrate", values[1]);
            }
            else
            {
                // Rows 2 and 3 share this branch, so changing either one saves and applies both
                // the graphic level and the RGB flag.
                Assets.graphicLevel = graphicLevel;
                MathUtil.saveByte("graphic", graphicLevel);
                RenderSettings.rgbEnabled = rgbEnabled;
                MathUtil.saveByte("drawRGB", rgbEnabled ? 0 : 1);
                if (Assets.graphicLevel != 2)
                {
                    Assets.tileMap.rebuild();
                }
                else
                {
                    TileMap.reset();
                }

            }
            onShow();
        }
        if (GameCanvas.pointerReleased)
        {
            // Rows are 33 px apart and start 47 px below the header. The row is counted from 14 px
            // below the header and then less one, so a tap just above the first row gives -1, not
            // the 0 that dividing a negative offset would round to.
            int touchedBarIndex = (GameCanvas.pointerY - headerHeight - 14) / 33 - 1;
            // only the four option rows can be selected
            if (touchedBarIndex >= 0 && touchedBarIndex <= 3)
            {
                // A first tap only selects the row; the flag a second tap sets is handled on the
                // next call, since the key checks above have already run.
                if (selectedRow != touchedBarIndex)
                {
                    selectedRow = touchedBarIndex;
                }
                else
                {
                    if (GameCanvas.isPointerInside(GameCanvas.screenWidth / 2 - 100, 0, 100, GameCanvas.screenHeight))
                    {
                        GameCanvas.keyHeld[4] = true;
                    }


                    if (GameCanvas.isPointerInside(GameCanvas.screenWidth / 2, 0, 100, GameCanvas.screenHeight))
                    {
                        GameCanvas.keyHeld[6] = true;
                    }

                }
            }

        }
        super.handleInput();
    }

    public final void update()
    {
        Sky.update();

        
    }
    /**
     * Sound ticks in values[0], vibration in values[1], each normally 0–10.
     */
    private int[] values;
    /**
     * Cursor row: 0 sound, 1 vibration, 2 graphic level, 3 RGB.
     */
    private int selectedRow;
    private byte graphicLevel = Assets.graphicLevel;
    private boolean rgbEnabled = RenderSettings.rgbEnabled;
    public static OptionsScreen selected;
    public static String[] graphicNames = Strings.loadGraphicNames();
        
}
