/*
 * Shows four settings rows: sound and vibrate as ten-tick bars from 0 to 10, graphic level cycling
 * through three names, and an RGB on/off switch. onEnter loads the values from the byte records.
 * handleInput moves the selection with keys 8 and 2, changes the value with keys 4 and 6 (taps map
 * to these keys), and then saves the changed row at once to its record and to the shared static
 * settings. paint draws the rows with a blinking marker on the selected one.
 */
package game;

import game.selnoVo.GameCanvas;
import game.selnoVo.TerrainMidlet;

import java.io.IOException;
import java.io.PrintStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SettingsScreen  extends UiRenderer
{
    public static SettingsScreen instance;
    /**
     * Ranges 0 to 3: 0 is sound, 1 is vibrate, 2 is graphic level and 3 is RGB drawing; up and
     * down keys wrap around.
     */
    private int selectedRow;
    /**
     * Image 0 is drawn for tick positions below the value, image 1 for the rest.
     */
    private static Image[] tickImages = new Image[2];
    /**
     * [0] is sound in 0..10, saved as ten times that; [1] is vibrate in 0..10, saved as is.
     */
    private int[] settingValues;
    /**
     * Indexes graphicNames and stays in 0..2 through wrapping.
     */
    private byte graphicLevel;
    private boolean drawRgb;
    public static String[] graphicNames;


    public SettingsScreen()
    {
        settingValues = new int[2];
        graphicLevel = UpgradeScreen.graphicLevel;
        drawRgb = RenderConfig.drawRgb;
        centerCommand = new MenuItem("OK", new BackHomeAction());
    }


    public final void onEnter()
    {
        // Sound is stored as 0..100, so it is divided back to 0..10; a missing record gives -1 /
        // 10 = 0. A missing vibrate record stays -1, which paints no ticks until a key press moves
        // it back into 0..10.
        settingValues[0] = MathUtil.loadByte("sound") / 10;
        settingValues[1] = MathUtil.loadByte("vibrate");
        // The level in force, which the first-run choice may have set since the constructor.
        graphicLevel = UpgradeScreen.graphicLevel;
        if(graphicLevel == -1)
            graphicLevel = 1;
        PrintStream out = System.out;
        new StringBuffer("[dx] curr Graphic level = ").append(graphicLevel);
        // The record holds 0 for on and 1 for off, as written in handleInput, so a missing record
        // (-1) reads as off.
        drawRgb = MathUtil.loadByte("drawRGB") == 0;
        super.onEnter();
    }


    public final void paint(Graphics graphics)
    {
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        Background.draw(graphics);
        Overlay.draw(graphics);
        for(int x = 0; x <= GameCanvas.screenWidth; x += 32)
            graphics.drawImage(BattleScreen.tileImage, x, GameCanvas.screenHeight - 62, 0);

        TextRenderer.titleFont.drawString(graphics, Strings.settingsTitle(), GameCanvas.screenWidth >> 1, 5, 2);
        int cx = GameCanvas.centerX - 50;
        int cy = GameCanvas.centerY - 60;
        // The marker is hidden while frameCount % 10 is 0 to 2 and shown for 3 to 9, which makes
        // it blink.
        if(GameCanvas.frameCount % 10 > 2)
        {
            // Rows are 33 pixels apart; the tap mapping in handleInput uses the same spacing.
            TextRenderer.smallFont.drawString(graphics, "$", cx - 15, (cy + 14) + selectedRow * 33, 0);
            TextRenderer.smallFont.drawString(graphics, "#", (cx + 100) + 3, (cy + 14) + selectedRow * 33, 0);
        }
        TextRenderer.smallFont.drawString(graphics, new StringBuffer().append(Strings.soundLabel()).append(":").toString(), cx, cy, 0);
        int row = cy + UiRenderer.lineHeight;
        // Ten ticks 10 pixels apart; the first settingValues[0] of them use image 0.
        for(int i = 0; i < 10; i++)
            graphics.drawImage(tickImages[i < settingValues[0] ? 0 : 1], cx + i * 10, row, 0);

        row += 14;
        TextRenderer.smallFont.drawString(graphics, new StringBuffer().append(Strings.vibrateLabel()).append(":").toString(), cx, row, 0);
        row += UiRenderer.lineHeight;
        for(int i = 0; i < 10; i++)
            graphics.drawImage(tickImages[i < settingValues[1] ? 0 : 1], cx + i * 10, row, 0);

        TextRenderer.smallFont.drawString(graphics, new StringBuffer().append(Strings.graphicLabel()).append(":").toString(), cx, row + 13, 0);
        // graphicNames needs at least three entries, since graphicLevel reaches 2.
        TextRenderer.smallFont.drawString(graphics, graphicNames[graphicLevel], GameCanvas.centerX, row + 29, 2);
        TextRenderer.smallFont.drawString(graphics, new StringBuffer().append(Strings.drawRgbLabel()).append(":").toString(), cx, row + 48, 0);
        TextRenderer.smallFont.drawString(graphics, drawRgb ? Strings.onText() : Strings.offText(), GameCanvas.centerX, row + 62, 2);
        super.paint(graphics);
    }


    public final void handleInput()
    {
        boolean selectionChanged = false;
        if(GameCanvas.keysPressed[8])
        {
            // Each key flag is cleared once handled, so a single press moves one step.
            GameCanvas.keysPressed[8] = false;
            selectedRow++;
            if(selectedRow > 3)
                selectedRow = 0;
        }
        else if(GameCanvas.keysPressed[2])
        {
            GameCanvas.keysPressed[2] = false;
            selectedRow--;
            if(selectedRow < 0)
                selectedRow = 3;
        }
        else if(GameCanvas.keysPressed[4])
        {
            selectionChanged = true;
            GameCanvas.keysPressed[4] = false;
            // Key 4 raises the graphic level but lowers the bars; key 6 below does the opposite.
            // Both wrap the level between 0 and 2 and clamp the bars to 0..10.
            if(selectedRow == 2)
            {
                graphicLevel++;
                if(graphicLevel > 2)
                    graphicLevel = 0;
            }
            else if(selectedRow == 3)
            {
                drawRgb = !drawRgb;
            }
            else
            {
                settingValues[selectedRow]--;
                if(settingValues[selectedRow] < 0)
                    settingValues[selectedRow] = 0;
            }
        }
        else if(GameCanvas.keysPressed[6])
        {
            selectionChanged = true;
            GameCanvas.keysPressed[6] = false;
            if(selectedRow == 2)
            {
                graphicLevel--;
                if(graphicLevel < 0)
                    graphicLevel = 2;
            }
            else if(selectedRow == 3)
            {
                drawRgb = !drawRgb;
            }
            else
            {
                settingValues[selectedRow]++;
                if(settingValues[selectedRow] > 10)
                 settingValues[selectedRow] = 10;
            }
        }
        // Only the selected row is saved. Rows 2 and 3 share the last branch, so changing either
        // one writes both the graphic and the drawRGB records.
        if(selectionChanged)
        {
            if(selectedRow == 0)
            {
                // The 0..10 value is scaled to 0..100 for the volume, the sound setup and the
                // record alike.
                TerrainMidlet.setSoundVolume(settingValues[0] * 10);
                Bootstrap.applySound(settingValues[0] * 10);
                MathUtil.saveByte("sound", settingValues[0] * 10);
            }
            else if(selectedRow == 1)
            {
                MathUtil.saveByte("vibrate", settingValues[1]);
            }
            else
            {
                UpgradeScreen.graphicLevel = graphicLevel;
                MathUtil.saveByte("graphic", graphicLevel);
                RenderConfig.drawRgb = drawRgb;
                MathUtil.saveByte("drawRGB", drawRgb ? 0 : 1);
                // Level 2 resets ItemTable; any other level refreshes UpgradeScreen.itemTable.
                if(UpgradeScreen.graphicLevel != 2)
                    UpgradeScreen.itemTable.refresh();
                else
                    game.ItemTable.reset();
            }
            refresh();
        }
        if(GameCanvas.pointerReleased)
        {
            // Rows are 33 pixels apart, starting 47 pixels below topOffset. A tap 47 to 79 pixels
            // down gives row 0, and 80 to 112 gives row 1.
            int row = ((GameCanvas.pointerY - UiRenderer.topOffset - 14) - 33) / 33;
            // only the four rows can be selected by touch; the division rounds a tap just above
            // the first row to 0, so the tap itself is checked
            if(GameCanvas.pointerY - UiRenderer.topOffset - 14 - 33 >= 0 && row <= 3)
            {
                if(selectedRow != row)
                {
                    selectedRow = row;
                }
                else
                {
                    // a second tap on the selected row acts as left or right, by screen half
                    if(GameCanvas.isPointerInRect((GameCanvas.screenWidth / 2 - 100), 0, 100, GameCanvas.screenHeight))
                        GameCanvas.keysPressed[4] = true;
                    // Both halves are tested separately. The key set here is handled on the next
                    // input step, because key checks already ran above.
                    if(GameCanvas.isPointerInRect(GameCanvas.screenWidth / 2, 0, 100, GameCanvas.screenHeight))
                        GameCanvas.keysPressed[6] = true;
                }
            }
        }
        // Runs the base input handling after the settings keys.
        super.handleInput();
    }

    /**
     * Only resets the overlay, because each change is already saved in handleInput.
     */
    public final void update()
    {
        Overlay.reset();
    }

    /**
     * Each image that fails to load is left null, with the error ignored; the names are loaded
     * afterwards either way.
     */
    static
    {
        try
        {
            tickImages[0] = Image.createImage("/tick0.png");
            tickImages[1] = Image.createImage("/tick1.png");
        }
        catch(IOException ioexception)
        {
        }
        graphicNames = Strings.loadGraphicNames();
    }
}
