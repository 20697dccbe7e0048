package lib;

/**
 * Every platform event first goes to CaptchaOverlay; a true result stops it there. The
 * CAPTCHA_ORIGINAL_ methods then call the subclass hooks and catch any Throwable, so hook failures
 * are shown, never thrown back to the platform.
 */
public abstract class Canvas extends javax.microedition.lcdui.Canvas {
    private java.lang.Thread menuThread;
    public static long waittime = 500;
    public static int menukey = KEY_STAR;

    public final void keyPressed(int key) {
        // Presses pass the key to the overlay, but releases and drags are dropped whenever
        // activeCanvas is true, whatever the key or position.
        if(bravoto.CaptchaOverlay.keyCanvas(this, key)) return;
        CAPTCHA_ORIGINAL_keyPressed(key);
    }

    public final void CAPTCHA_ORIGINAL_keyPressed(int key) {
        // The menu key never reaches leyPressed. A press starts a new MenuThread without stopping
        // an earlier one, and its release interrupts only the latest.
        if (key == menukey) {
            menuThread = new MenuThread(this, key);
            menuThread.start();
        } else try {
            leyPressed(key);
        } catch (Throwable e) {
             chen.chen_2.showError(e);
        }
    }

    public final void keyReleased(int key) {
        if(bravoto.CaptchaOverlay.activeCanvas(this)) return;
        CAPTCHA_ORIGINAL_keyReleased(key);
    }

    public final void CAPTCHA_ORIGINAL_keyReleased(int key) {
        if (key == menukey) {
            if (menuThread != null)
                menuThread.interrupt();
        } else try {
            leyReleased(key);
        } catch (Throwable e) {
             chen.chen_2.showError(e);
        }
    }

    public final void paint(javax.microedition.lcdui.Graphics g) {
        // The overlay paints last, so it sits over both PAINT output and the toolbar.
        CAPTCHA_ORIGINAL_paint(g);
        bravoto.CaptchaOverlay.paintCanvas(this, g, getWidth(), getHeight());
    }

    public final void CAPTCHA_ORIGINAL_paint(javax.microedition.lcdui.Graphics g) {
        try {
            PAINT(g);
        } catch (Throwable e) {
             chen.chen_2.showError(e);
        }
        // Separate try, so the toolbar still draws after PAINT fails. Toolbar errors are ignored.
        try {
            chen.chen_2.drawToolbar(g, this);
        } catch (Throwable e) {
        }
    }

    protected final void pointerPressed(int x, int y) {
        if(bravoto.CaptchaOverlay.touchingCanvas(this, x, y, getWidth(), getHeight())) return;
        CAPTCHA_ORIGINAL_pointerPressed(x, y);
    }

    protected final void CAPTCHA_ORIGINAL_pointerPressed(int x, int y) {
        try {
            // The toolbar sees presses first. One it handles never reaches POINTER_PRESSED.
            if (chen.chen_2.toolbarPressed(x, y, getWidth())) return;
            POINTER_PRESSED(x, y);
        } catch (Throwable e) {
             chen.chen_2.showError(e);
        }
    }

    protected final void pointerReleased(int x, int y) {
        if(bravoto.CaptchaOverlay.activeCanvas(this)) return;
        CAPTCHA_ORIGINAL_pointerReleased(x, y);
    }

    protected final void CAPTCHA_ORIGINAL_pointerReleased(int x, int y) {
        try {
            if (chen.chen_2.toolbarReleased(x, y, getWidth(), getHeight())) {
                repaint();
                return;
            }
            POINTER_RELEASED(x, y);
        } catch (Throwable e) {
             chen.chen_2.showError(e);
        }
    }

    protected final void pointerDragged(int x, int y) {
        if(bravoto.CaptchaOverlay.activeCanvas(this)) return;
        CAPTCHA_ORIGINAL_pointerDragged(x, y);
    }

    protected final void CAPTCHA_ORIGINAL_pointerDragged(int x, int y) {
        try {
            if (chen.chen_2.toolbarDragged(x, y, getWidth(), getHeight())) {
                repaint();
                return;
            }
            // Drags inside the toolbar touch area are swallowed even when toolbarDragged returns
            // false.
            if (chen.chen_2.toolbarTouchArea(x, y, getWidth())) return;
            POINTER_DRAGGED(x, y);
        } catch (Throwable e) {
             chen.chen_2.showError(e);
        }
    }

    protected void PAINT(javax.microedition.lcdui.Graphics g) {
    }

    protected void leyPressed(int key) {
    }

    protected void leyReleased(int key) {
    }

    protected void POINTER_PRESSED(int x, int y) {
    }

    protected void POINTER_RELEASED(int x, int y) {
    }

    protected void POINTER_DRAGGED(int x, int y) {
    }

    // Lets MenuThread replace the canvas's private menu thread reference.
    static java.lang.Thread setMenuThread(Canvas canvas, java.lang.Thread thread) {
        canvas.menuThread = thread;
        return thread;
    }
}
