/*
 * Keeps one CAPTCHA overlay state per tab slot, created on first use, and drives it from three
 * sides. receive parses server messages that open, refresh or close a challenge. paint draws a
 * modal panel with the scaled image, the answer field, the status line and a 4x3 keypad. key and
 * touch edit the answer and submit it through CaptchaRelay.send. The canvas-based entry points map
 * a canvas object to its slot before delegating. draw and touch each compute the same layout on
 * their own, so their arithmetic must change together.
 */
package bravoto;

import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Per-tab overlay that shows a CAPTCHA image with a numeric keypad on top of
// the tab's canvas.
public final class CaptchaOverlay {
    /**
     * Tab slots are indexed 0 to 5, matching the canvases of CANVASES.
     */
    private static final int PANELS = 6;
    /**
     * Filled on demand by view and never cleared, so each slot's state lasts across challenges.
     */
    private static final CaptchaOverlay[] INSTANCES = new CaptchaOverlay[PANELS];
    private static final int NAVY = 0x1a3858;
    private static final int PALE = 0xc5d7ed;
    private static final int BLUE = 0x41799b;
    /**
     * The grid index maps to row i/3 and column i%3; touch treats index 9 as erase and 11 as
     * submit, and draw highlights index 11, so the order must not change.
     */
    private static final String[] KEYS = {
        "1", "2", "3", "4", "5", "6", "7", "8", "9", "XOA", "0", "OK"
    };

    /**
     * Being volatile, a write made in receive is visible to a thread that later reads it in paint,
     * key or touch.
     */
    private volatile boolean active;
    // Guards submission so accidental repeated taps cannot replay a one-time
    // challenge before the server response arrives.
    private boolean awaiting;
    private boolean keyboardVisible = true;
    /**
     * Set only when a command 4 opens a challenge; commands 1 and 2 act only when their id equals
     * it.
     */
    private int challengeId;
    private int remaining;
    private String response = "";
    private String status = "";
    private Image original;
    private Image resized;
    /**
     * Width the cached resized image was built for; a different target width rebuilds the cache.
     */
    private int resizeWidth;

    private CaptchaOverlay() {}

    private static CaptchaOverlay view(int panel) {
        // An out-of-range slot falls back to slot 0, so view(7) returns the slot-0 overlay.
        if (panel < 0 || panel >= PANELS) panel = 0;
        CaptchaOverlay v = INSTANCES[panel];
        if (v == null) {
            v = new CaptchaOverlay();
            INSTANCES[panel] = v;
        }
        return v;
    }

    public static boolean isActive(int panel) {
        return view(panel).active;
    }

    // The six copies' canvas classes, in tab slot order.
    private static final String[] CANVASES = {"app.selnoVo.MainCanvas", "app.vellaRo.MainCanvas", "game.selnoVo.GameCanvas",
        "app.cytaTro.GameCanvas", "game.vellaRo.GameCanvas", "game.cytaTro.MainCanvas"};

    /**
     * Only an exact class-name match counts, so a subclass or any other canvas gives -1, and the
     * entry points below then draw nothing and return false.
     */
    private static int tabForCanvas(Object canvas) {
        if (canvas == null) return -1;
        String cls = canvas.getClass().getName();
        for (int tab = 0; tab < PANELS; tab++) if (CANVASES[tab].equals(cls)) return tab;
        return -1;
    }

    // Entry points for the game canvases; the tab is derived from the canvas class.
    public static void paintCanvas(Object canvas, Graphics g, int w, int h) {
        int tab = tabForCanvas(canvas);
        if (tab >= 0) paint(tab, g, w, h);
    }

    public static boolean keyCanvas(Object canvas, int code) {
        int tab = tabForCanvas(canvas);
        return tab >= 0 && key(tab, code);
    }

    public static boolean touchingCanvas(Object canvas, int x, int y, int w, int h) {
        int tab = tabForCanvas(canvas);
        return tab >= 0 && touch(tab, x, y, w, h);
    }

    public static boolean activeCanvas(Object canvas) {
        int tab = tabForCanvas(canvas);
        return tab >= 0 && isActive(tab);
    }

    // Reads one CAPTCHA message for the given tab from the network stream.
    public static void receive(int panel, DataInputStream in) {
        CaptchaOverlay v = view(panel);
        try {
            // Layout: an unsigned byte command and an int challenge id, then command-specific
            // fields. Command 4 has an int length, that many image bytes and an attempts byte.
            // Commands 1 to 3 have a UTF string, read and discarded, and an attempts byte.
            int command = in.readUnsignedByte();
            int id = in.readInt();
            if (command == 4) {
                int len = in.readInt();
                // Lengths outside 1 to 60000 are rejected before any allocation; only the status
                // changes, the image bytes stay unread and any shown challenge stays open.
                if (len <= 0 || len > 60000) {
                    v.status = "Anh CAPTCHA khong hop le";
                    return;
                }
                byte[] data = new byte[len];
                in.readFully(data);
                int attempts = in.readUnsignedByte();
                // The image is decoded before any field changes, so bytes that fail to decode
                // throw to the catch and leave the previous challenge as it was.
                v.original = Image.createImage(data, 0, data.length);
                v.resized = null;
                v.resizeWidth = 0;
                v.challengeId = id;
                v.remaining = attempts;
                v.response = "";
                v.keyboardVisible = true;
                // Clearing awaiting lets a new challenge take input even if an earlier submission
                // never got a reply.
                v.awaiting = false;
                v.status = "Nhap dap an bang so";
                v.active = true;
            } else if (command == 1
                    || command == 2
                    || command == 3) {
                in.readUTF();
                int attempts = in.readUnsignedByte();
                // Command 1 closes the overlay and command 2 keeps it open with a new attempt
                // count; both apply only to the current id.
                if (command == 1) {
                    // Only the current challenge may close the modal.
                    // Ignore stale responses for an older challenge.
                    if (v.challengeId == id) {
                        v.active = false;
                        v.awaiting = false;
                        v.response = "";
                        v.original = null;
                        v.resized = null;
                    }
                } else if (command == 2) {
                    if (v.challengeId == id) {
                        v.remaining = attempts;
                        v.response = "";
                        v.awaiting = false;
                        v.status = "Sai. Con " + attempts + " lan";
                        v.active = true;
                    }
                } else {
                    // Command 3 closes whatever challenge is shown without checking the id, and
                    // leaves the status text as it was.
                    v.active = false;
                    v.awaiting = false;
                    v.original = null;
                    v.resized = null;
                }
            }
        } catch (Throwable ignored) {
            // Any read or decode failure lands here; fields set before the failure keep their new
            // values, and the stream may be left partway through a message.
            v.status = "Loi nhan CAPTCHA";
        }
    }

    public static void paint(int panel, Graphics g, int w, int h) {
        CaptchaOverlay v = view(panel);
        // Below 90x140 nothing is drawn, yet the overlay stays active, and key and touch still
        // take input.
        if (!v.active || w < 90 || h < 140) return;
        try {
            v.draw(g, w, h);
        } catch (Throwable ignored) {
            // A malformed frame must not disturb the normal frame loop.
        }
    }

    private void draw(Graphics g, int w, int h) {
        int ox = g.getTranslateX(), oy = g.getTranslateY();
        // Removing the translation makes all drawing below use absolute canvas coordinates.
        if (ox != 0 || oy != 0) g.translate(-ox, -oy);
        g.setClip(0, 0, w, h);
        g.setColor(0x163247);
        g.fillRect(0, 0, w, h);

        int margin = w > 170 ? 8 : 3, pw = w - margin * 2;
        int imgWidth = Math.min(320, pw - 12);
        Image image = scaledImage(imgWidth);
        int imgHeight = image == null ? 50 : image.getHeight();
        int py = Math.max(4, h / 16), headerH = 24, imageGap = 8, inputH = 29, statusGap = 33;
        int panelH = headerH + imgHeight + imageGap + inputH + statusGap;
        int bottomAllowance = h >= 270 ? 6 : 2;
        int keysY = py + panelH + 6;
        int gap = 3;
        // Example at 240x320 with a 60px-high image: margin 8, pw 224, panelH 24+60+8+29+33 = 154,
        // py 20, keysY 180, keyH max(18, (320-180-6-4)/4) = 32; 180+128 fits within 318, so no
        // shift.
        int keyH = Math.max(18, (h - keysY - bottomAllowance - 4) / 4);
        if (keyH > 51) keyH = 51;
        if (keysY + keyH * 4 > h - 2) {
            // The panel moves up by the overflow, but never above y=1. At h=200 with panelH 154:
            // py 12, keysY 172, keyH 18; the overflow is 172-(198-72) = 46, so py becomes 1 and
            // keysY 161.
            py = Math.max(1, py - Math.max(0, keysY - (h - 2 - keyH * 4)));
            keysY = py + panelH + 6;
        }

        g.setColor(0xe5ac36);
        g.fillRect(margin - 2, py - 2, pw + 4, panelH + 4);
        g.setColor(PALE);
        g.fillRect(margin, py, pw, panelH);
        g.setColor(NAVY);
        g.drawRect(margin + 1, py + 1, pw - 3, panelH - 3);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.setColor(NAVY);
        g.drawString("CAPTCHA (Con " + remaining + " lan)", margin + 11, py + 5, Graphics.TOP | Graphics.LEFT);

        int imageY = py + headerH, imageX = (w - imgWidth) / 2;
        g.setColor(0xffffff);
        g.fillRect(imageX - 2, imageY - 2, imgWidth + 4, imgHeight + 4);
        if (image != null) g.drawImage(image, w / 2, imageY, Graphics.TOP | Graphics.HCENTER);

        int inputY = imageY + imgHeight + imageGap;
        g.setColor(NAVY);
        g.fillRect(margin + 9, inputY, pw - 18, inputH);
        g.setColor(BLUE);
        g.fillRect(margin + 11, inputY + 2, pw - 22, inputH - 4);
        g.setColor(0xffffff);
        g.drawString(response.length() > 0 ? response + (awaiting ? "..." : "|") : (awaiting ? "Dang kiem tra..." : "Nhap dap an"),
            margin + 17, inputY + 7, Graphics.TOP | Graphics.LEFT);
        g.setColor(NAVY);
        g.drawString(status, margin + 10, inputY + inputH + 7, Graphics.TOP | Graphics.LEFT);

        // Three keys share the width with four gaps; pw 224 gives (224-12)/3 = 70.
        int keyW = (pw - gap * 4) / 3;
        for (int i = 0; i < KEYS.length; i++) {
            int row = i / 3, x = margin + gap + (i % 3) * (keyW + gap), y = keysY + row * keyH;
            // The loop stops at the first row that would pass the bottom edge, so on short screens
            // the last row, including OK, can be missing; hardware keys can still submit.
            if (y + keyH > h) break;
            g.setColor(i == 11 ? 0xe7b645 : 0xe0e9f4);
            g.fillRect(x, y, keyW, keyH - gap);
            g.setColor(NAVY);
            g.drawRect(x, y, keyW - 1, keyH - gap - 1);
            // The label is centred vertically, assuming text about 12px high.
            g.drawString(KEYS[i], x + keyW / 2, y + ((keyH - gap) - 12) / 2, Graphics.TOP | Graphics.HCENTER);
        }
    }

    /**
     * Returns the original when it already fits, the cache when its width matches, and otherwise a
     * nearest-neighbour downscale that keeps the aspect ratio. It returns null only with no image
     * or an oversized source, and draw then reserves 50px.
     */
    private Image scaledImage(int targetWidth) {
        if (original == null) return null;
        if (original.getWidth() <= targetWidth) return original;
        if (resized != null && resizeWidth == targetWidth) return resized;
        try {
            int srcW = original.getWidth(), srcH = original.getHeight();
            // Caps the worst transient cost to about 2 MB on a small MIDP heap.
            if (srcW > 1000 || srcH > 500) return null;
            // Example: a 400x100 source scaled to 212 wide gets dstH = 100*212/400 = 53.
            int dstW = targetWidth, dstH = srcH * dstW / srcW;
            int[] source = new int[srcW * srcH], target = new int[dstW * dstH];
            original.getRGB(source, 0, srcW, 0, 0, srcW, srcH);
            for (int y = 0; y < dstH; y++) {
                int sy = y * srcH / dstH;
                for (int x = 0; x < dstW; x++) {
                    target[y * dstW + x] = source[sy * srcW + x * srcW / dstW];
                }
            }
            // With processAlpha false, every pixel is drawn opaque.
            resized = Image.createRGBImage(target, dstW, dstH, false);
            resizeWidth = dstW;
            return resized;
        } catch (Throwable ignored) {
            // If scaling fails, for example by running out of memory, the unscaled original is
            // returned and draw centres it at full size.
            return original;
        }
    }

    public static boolean key(int panel, int code) {
        CaptchaOverlay v = view(panel);
        // An inactive overlay returns false, so the key goes to the game; while active, every key
        // returns true and is consumed, even an unrecognised one.
        if (!v.active) return false;
        if (code >= '0' && code <= '9') {
            v.digit((char) code);
            return true;
        }
        if (code == -5 || code == 10 || code == 13 || code == -7) {
            // Fire, Enter and the soft key submit the answer.
            v.submit(panel);
            return true;
        }
        if (code == -8 || code == 8 || code == 127 || code == Canvas.KEY_POUND) {
            v.erase();
            return true;
        }
        return true;
    }

    public static boolean touch(int panel, int x, int y, int w, int h) {
        CaptchaOverlay v = view(panel);
        if (!v.active) return false;
        // This repeats draw's layout, so touches land on the keys as drawn. It also calls
        // scaledImage, which can build the resize cache during a touch.
        int margin = w > 170 ? 8 : 3, pw = w - margin * 2;
        int imgWidth = Math.min(320, pw - 12);
        Image image = v.scaledImage(imgWidth);
        int imgHeight = image == null ? 50 : image.getHeight();
        int py = Math.max(4, h / 16), panelH = 24 + imgHeight + 8 + 29 + 33;
        int keysY = py + panelH + 6, gap = 3, keyH = Math.max(18, (h - keysY - (h >= 270 ? 6 : 2) - 4) / 4);
        if (keyH > 51) keyH = 51;
        // The same upward shift as in draw, folded into one expression.
        if (keysY + keyH * 4 > h - 2) keysY = Math.max(1, py - Math.max(0, keysY - (h - 2 - keyH * 4))) + panelH + 6;
        int keyW = (pw - gap * 4) / 3;
        // Touches above the keypad, and below or beside it, are consumed without any action.
        if (y < keysY) return true;
        if (y < keysY + keyH * 4) {
            int row = (y - keysY) / keyH;
            // Rows that draw leaves out take no touches.
            if (keysY + row * keyH + keyH > h) return true;
            for (int col = 0; col < 3; col++) {
                int bx = margin + gap + col * (keyW + gap);
                // The gaps between columns belong to no key.
                if (x < bx || x >= bx + keyW) continue;
                int index = row * 3 + col;
                if (index == 9) v.erase();
                else if (index == 11) v.submit(panel);
                else if (index >= 0 && index < KEYS.length) v.digit(KEYS[index].charAt(0));
                return true;
            }
            return true;
        }
        return true;
    }

    private void digit(char c) {
        // The answer holds at most three digits, and no edits are made while a submission is
        // awaiting its reply.
        if (!awaiting && response.length() < 3) response = response + c;
    }

    private void erase() {
        if (!awaiting && response.length() > 0) response = response.substring(0, response.length() - 1);
    }

    /**
     * An empty answer is never sent. awaiting is set before the send, so a repeated tap is
     * rejected, and it is cleared only if the send throws, so the user can try again.
     */
    private void submit(int panel) {
        if (awaiting || !active) return;
        if (response.length() == 0) {
            status = "Hay nhap dap an";
            return;
        }
        awaiting = true;
        status = "Dang gui dap an...";
        try {
            CaptchaRelay.send(panel, challengeId, response);
        } catch (Throwable ignored) {
            awaiting = false;
            status = "Khong gui duoc. Thu lai";
        }
    }
}
