/*
 * Builds up to sixteen cropped, scaled frames from four sprite sheets (idle, attack, ranged,
 * magic), each split into four rows of equal height. Every frame is stored with its offset from
 * the sheet's horizontal centre and the idle ground line, so draw can place it at a foot position.
 * draw falls back to idle frame 2, then to a placeholder box. readPackLength checks a length
 * prefix against the bytes left in the stream.
 */
package mimerex;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TribeArt {
    public static final int BODY_HEIGHT = 54;
    public static final int MAX_PACK = 1024 * 1024;
    private final Image[] frames = new Image[16];
    private final int[] left = new int[16], top = new int[16];
    private boolean ready;

    public TribeArt(Image idle, Image attack, Image ranged, Image magic) {
        if (!valid(idle)) return;
        Image[] sources = new Image[]{idle, attack, ranged, magic};
        int fw = idle.getWidth(), fh = idle.getHeight() / 4;
        int[] pixels = new int[fw * fh];
        // The third idle row sets the body height and ground line used to scale every frame.
        idle.getRGB(pixels, 0, fw, 0, fh * 2, fw, fh);
        int[] base = bounds(pixels, fw, fh); if (base == null) return;
        // Example: if the idle body is 108 pixels tall, coordinates are halved, and a frame top
        // 108 pixels above ground gets y0 = scaled(-108, 108) = -54.
        int scale = base[3] - base[1], ground = base[3];
        for (int mode = 0; mode < 4; mode++) {
            Image source = sources[mode];
            // A sheet of another size is skipped, which leaves its four frames null.
            if (!valid(source) || source.getWidth() != fw || source.getHeight() != fh * 4) continue;
            for (int row = 0; row < 4; row++) {
                source.getRGB(pixels, 0, fw, 0, row * fh, fw, fh);
                int[] area = bounds(pixels, fw, fh); if (area == null) continue;
                int packed = mode * 4 + row;
                int x0 = scaled(area[0] - fw / 2, scale), x1 = scaled(area[2] - fw / 2, scale);
                int y0 = scaled(area[1] - ground, scale), y1 = scaled(area[3] - ground, scale);
                int width = Math.max(1, x1 - x0), height = Math.max(1, y1 - y0);
                // Frames wider or taller than 256 pixels after scaling are left null.
                if (width > 256 || height > 256) continue;
                int[] out = new int[width * height]; int aw = area[2] - area[0], ah = area[3] - area[1];
                for (int y = 0; y < height; y++) {
                    // Nearest-neighbour sampling maps each output pixel back into the opaque area
                    // of the source row.
                    int sy = area[1] + y * ah / height;
                    for (int x = 0; x < width; x++) out[y * width + x] = pixels[sy * fw + area[0] + x * aw / width];
                }
                frames[packed] = Image.createRGBImage(out, width, height, true);
                left[packed] = x0; top[packed] = y0;
            }
        }
        // The icon and the draw fallback both depend on idle frame 2.
        ready = frames[2] != null;
    }
    // Scales to BODY_HEIGHT, rounding toward negative infinity.
    private static int scaled(int value, int scale) { int scaled = value * BODY_HEIGHT; return scaled >= 0 ? scaled / scale : -((-scaled + scale - 1) / scale); }
    private static boolean valid(Image image) { return image != null && image.getWidth() > 0 && image.getWidth() <= 512 && image.getHeight() >= 4 && image.getHeight() <= 2048 && image.getHeight() % 4 == 0; }
    // Returns {left, top, right, bottom} of the non-transparent pixels, or null if all are transparent.
    private static int[] bounds(int[] pixels, int width, int height) {
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) if ((pixels[y * width + x] >>> 24) != 0) { if (x < left) left = x; if (x > right) right = x; if (y < top) top = y; if (y > bottom) bottom = y; }
        return right < left ? null : new int[]{left, top, right + 1, bottom + 1};
    }
    public Image icon(Image fallback) { return ready ? frames[2] : fallback; }
    public void draw(Graphics g, int mode, int row, int centerX, int footY, int align) {
        int index = mode * 4 + row;
        // Out-of-range mode or row values, and frames that failed to load, fall back to idle frame
        // 2.
        if (index < 0 || index >= frames.length || frames[index] == null) index = 2;
        Image image = frames[index];
        // The magenta box and label mark art that never loaded.
        if (image == null) {
            g.setColor(0xff00ff); g.drawRect(centerX - 22, footY - 50, 44, 50); g.drawString("Bo Lac: PNG?", centerX, footY - 54, Graphics.HCENTER | Graphics.BOTTOM); return;
        }
        int transform = align == 2 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
        // Mirroring reflects the frame about centerX. A frame at left -10 and width 30 covers
        // -10..20, and mirrored it covers -20..10.
        int x = transform == Sprite.TRANS_MIRROR ? -left[index] - image.getWidth() : left[index];
        g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, centerX + x, footY + top[index], Graphics.LEFT | Graphics.TOP);
    }

    // Accepts a 16-bit length prefix, or a 32-bit one written as two unsigned shorts.
    public static int readPackLength(DataInputStream in) throws IOException {
        // The prefix is judged by the stream's available count, so the payload must be exactly the
        // rest of the stream; the stream is left after two or four prefix bytes.
        int available = in.available(); if (available < 2) throw new IOException("Truncated player pack length");
        int old = in.readUnsignedShort(); if (old == available - 2) return old;
        if (available < 4) throw new IOException("Invalid player pack length");
        // Example: a 69996-byte payload needs the words 1 and 4460, since 65536 + 4460 = 69996 and
        // 69996 is the 70000 available minus 4.
        int value = (old << 16) | in.readUnsignedShort();
        if (value <= 0 || value > MAX_PACK || value != available - 4) throw new IOException("Invalid or oversized player pack");
        return value;
    }
}
