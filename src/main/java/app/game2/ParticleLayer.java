/*
 * Draws a vertical column of animated sprite frames at a fixed x, stacked upward from the bottom
 * edge and following the camera's vertical offset. Each slot cycles through frames 0, 1 and 2.
 * update removes the layer from Effects.layers once speed goes negative, and speed is used for
 * nothing else here.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.cytaTro.GameCanvas;

public final class ParticleLayer {
    private int startX;
    public int speed;
    public static Image particleImage;
    private RotatingSprite sprite;
    private int count;
    private int[] frames;
    private int spacing;

    public ParticleLayer(int startX) {
        this.spacing = 20;
        this.startX = startX - 10;
        this.speed = 3;
        // Enough 20 px slots to cover the screen plus two; for example, a 320 px high screen gives
        // 16 + 2 = 18.
        this.count = GameCanvas.screenHeight / this.spacing + 2;
        this.frames = new int[this.count];
        this.sprite = new RotatingSprite(particleImage, 40, 32);
        for (int i = 0; i < this.count; ++i) {
            // Frames start staggered as 0, 1, 2, 0, … so neighbouring slots show different frames.
            this.frames[i] = i % 3;
        }
    }

    public final void paint(Graphics g) {
        if (this.sprite != null) {
            for (int i = 0; i < this.count; ++i) {
                // Slot i is drawn i * 20 px above the bottom edge, shifted by ScreenShake.cameraY.
                this.sprite.drawFrame(this.frames[i], this.startX, GameCanvas.screenHeight + ScreenShake.cameraY - i * this.spacing, 0, 3, g);
            }
        }
    }

    public final void update() {
        if (this.speed < 0) {
            // Removal does not return, so the frames still advance on this tick.
            Effects.layers.removeElement(this);
        }
        // advance every frame index through 0..2 on every second tick
        if (GameCanvas.frameCounter % 2 == 0) {
            for (int i = 0; i < this.count; ++i) {
                this.frames[i]++;
                if (this.frames[i] > 2) {
                    this.frames[i] = 0;
                }
            }
        }
    }
}
