// Stand-in for the game server, which is not part of this repository: draws a CAPTCHA PNG.
// Digits are drawn as seven-segment shapes, so no font is needed and it works headless.
package stub;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;
import javax.imageio.ImageIO;

final class Captcha {
    // segment bits: 1 top, 2 upper right, 4 lower right, 8 bottom, 16 lower left, 32 upper left, 64 middle
    private static final int[] SEGMENTS = {63, 6, 91, 79, 102, 109, 125, 7, 127, 111};
    static final int WIDTH = 120, HEIGHT = 40;

    private Captcha() { }

    static byte[] png(String digits, Random rnd) throws IOException {
        BufferedImage img = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        try {
            g.setColor(new Color(235, 240, 230));
            g.fillRect(0, 0, WIDTH, HEIGHT);
            for (int i = 0; i < 60; i++) {           // speckles
                g.setColor(new Color(150 + rnd.nextInt(90), 150 + rnd.nextInt(90), 150 + rnd.nextInt(90)));
                g.fillRect(rnd.nextInt(WIDTH), rnd.nextInt(HEIGHT), 2, 2);
            }
            for (int i = 0; i < digits.length(); i++) {
                int x = 14 + i * 34 + rnd.nextInt(7) - 3, y = 5 + rnd.nextInt(4);
                Graphics2D d = (Graphics2D) g.create();
                d.rotate((rnd.nextDouble() - 0.5) * 0.35, x + 9, y + 15);
                d.setColor(new Color(rnd.nextInt(80), rnd.nextInt(80), 60 + rnd.nextInt(100)));
                digit(d, SEGMENTS[digits.charAt(i) - '0'], x, y, 18, 30, 4);
                d.dispose();
            }
            g.setStroke(new BasicStroke(1.5f));
            for (int i = 0; i < 3; i++) {            // crossing lines
                g.setColor(new Color(110 + rnd.nextInt(100), 110 + rnd.nextInt(100), 110 + rnd.nextInt(100)));
                g.drawLine(0, rnd.nextInt(HEIGHT), WIDTH, rnd.nextInt(HEIGHT));
            }
        } finally {
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void digit(Graphics2D g, int s, int x, int y, int w, int h, int t) {
        int half = h / 2;
        if ((s & 1) != 0) g.fillRect(x, y, w, t);
        if ((s & 2) != 0) g.fillRect(x + w - t, y, t, half);
        if ((s & 4) != 0) g.fillRect(x + w - t, y + half, t, h - half);
        if ((s & 8) != 0) g.fillRect(x, y + h - t, w, t);
        if ((s & 16) != 0) g.fillRect(x, y + half, t, h - half);
        if ((s & 32) != 0) g.fillRect(x, y, t, half);
        if ((s & 64) != 0) g.fillRect(x, y + half - t / 2, w, t);
    }
}
