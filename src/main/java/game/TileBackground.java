/*
 * Draws a vertical column of 20 px tiles from the bottom of the screen upward. Each tile cycles
 * through three sprite frames, advancing on every second frame. paint reads the tileFrames array
 * that update advances.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import game.selnoVo.GameCanvas;

public final class TileBackground
{
    private int baseX;
    public int scrollSpeed;
    public static Image tileImage;
    private RotatingSprite tileSprite;
    private int tileCount;
    private int[] tileFrames;
    private int tileSize = 20;

    public TileBackground(int baseX)
    {
        this.baseX = baseX - 10;
        scrollSpeed = 3;
        // Enough tiles to cover the screen height plus two; at a height of 320 that is 16 + 2 =
        // 18.
        tileCount = GameCanvas.screenHeight / tileSize + 2;
        tileFrames = new int[tileCount];
        tileSprite = new RotatingSprite(tileImage, 40, 32);
        for (int i = 0; i < tileCount; i++)
        {
            // Starting frames are staggered 0, 1, 2, 0 and so on, so neighbouring tiles are out of
            // phase.
            tileFrames[i] = i % 3;
        }
    }

    public final void paint(Graphics g)
    {
        if (tileSprite != null)
        {
            for (int i = 0; i < tileCount; i++)
            {
                // Tile i is drawn i * 20 px above the bottom edge, shifted by the shake offset.
                tileSprite.drawFrame(tileFrames[i], baseX, GameCanvas.screenHeight + ShakeOffset.offsetY - i * tileSize, 0, 3, g);
            }
        }
    }

    public final void update()
    {
        // A negative speed removes this background from the effect list, although this call still
        // advances the frames.
        if (scrollSpeed < 0)
        {
            EffectManager.effects.removeElement(this);
        }
        int i;
        // Frames advance only when frameCount is even, wrapping from 2 back to 0.
        if (GameCanvas.frameCount % 2 == 0)
            for (i = 0; i < tileCount; i++)
            {
                tileFrames[i]++;
                if (tileFrames[i] > 2)
                    tileFrames[i] = 0;
            }
    }
}
