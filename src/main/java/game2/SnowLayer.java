/*
 * Draws a vertical column of animated snow sprites at one x position, stacked upward from the
 * screen bottom every spacing px, and advances each sprite through frames 0, 1, 2 on every other
 * frame. The sprite sheet is cut from the static snowImage when the layer is built. update removes
 * the layer from Effects.layers once speed is negative, while paint only draws.
 */
package game2;

import game.vellaRo.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SnowLayer {
    private int x;

    public int speed;
    public static Image snowImage;
    private SpriteSheet sprites;

    private int count;
    private int[] frames;
    private int spacing;
    public SnowLayer(int val)
    {
        this.spacing = 20;
        this.x = val - 10;
        this.speed = 3;
        // Enough sprites to cover the screen height plus two: a 320 px screen gives 320 / 20 + 2 =
        // 18.
        this.count = GameCanvas.screenHeight / this.spacing + 2;
        this.frames = new int[this.count];
        this.sprites = new SpriteSheet(snowImage, 40, 32);

        int i = 0;
        while(i < this.count)
        {
            // Starting frames run 0, 1, 2, 0, ..., so neighbouring sprites animate out of step.
            this.frames[i] = i % 3;
            ++i;
        }
    }

    public final void paint(Graphics g)
    {
        if(this.sprites != null)
        {
            int i = 0;
            while(i < this.count)
            {
                // Sprite i is drawn i * spacing px above the screen bottom, shifted by
                // Layout.bottomOffset.
                this.sprites.drawFrame(this.frames[i], this.x, GameCanvas.screenHeight + Layout.bottomOffset - i * this.spacing, 0, 3, g);
                ++i;
            }
        }
    }
    public final void update()
    {
        // A negative speed only removes the layer; its frames still advance in this same update.
        if(this.speed < 0)
        {
            Effects.layers.removeElement(this);
        }
        if(GameCanvas.frameCounter % 2 == 0)
        {
            int i = 0;
            while(i < this.count)
            {
                ++this.frames[i];
                if(this.frames[i] > 2)
                {
                    this.frames[i] = 0;
                }
                ++i;
            }
        }
    }
}
