package lib;

/**
 * Every platform event first goes to CaptchaOverlay; a true result stops it there. The
 * handle methods then call the subclass hooks and catch any Throwable, so hook failures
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
        handleKeyPressed(key);
    }

    public final void handleKeyPressed(int key) {
        // The menu key never reaches onKeyPressed. A press starts a new MenuThread without stopping
        // an earlier one, and its release interrupts only the latest.
        if (key == menukey) {
            menuThread = new MenuThread(this, key);
            menuThread.start();
        } else try {
            onKeyPressed(key);
        } catch (Throwable e) {
            chen.chen_2.showError(e);
        }
    }

    public final void keyReleased(int key) {
        if(bravoto.CaptchaOverlay.activeCanvas(this)) return;
        handleKeyReleased(key);
    }

    public final void handleKeyReleased(int key) {
        if (key == menukey) {
            if (menuThread != null)
                menuThread.interrupt();
        } else try {
            onKeyReleased(key);
        } catch (Throwable e) {
            chen.chen_2.showError(e);
        }
    }

    public final void paint(javax.microedition.lcdui.Graphics g) {
        // The overlay paints last, so it sits over both onPaint output and the toolbar.
        handlePaint(g);
        bravoto.CaptchaOverlay.paintCanvas(this, g, getWidth(), getHeight());
    }

    public final void handlePaint(javax.microedition.lcdui.Graphics g) {
        try {
            onPaint(g);
        } catch (Throwable e) {
            chen.chen_2.showError(e);
        }
        // Separate try, so the toolbar still draws after onPaint fails. Toolbar errors are ignored.
        try {
            chen.chen_2.drawToolbar(g, this);
        } catch (Throwable e) {
        }
    }

    protected final void pointerPressed(int x, int y) {
        if(bravoto.CaptchaOverlay.touchingCanvas(this, x, y, getWidth(), getHeight())) return;
        handlePointerPressed(x, y);
    }

    protected final void handlePointerPressed(int x, int y) {
        try {
            // The toolbar sees presses first. One it handles never reaches onPointerPressed.
            if (chen.chen_2.toolbarPressed(x, y, getWidth())) return;
            onPointerPressed(x, y);
        } catch (Throwable e) {
            chen.chen_2.showError(e);
        }
    }

    protected final void pointerReleased(int x, int y) {
        if(bravoto.CaptchaOverlay.activeCanvas(this)) return;
        handlePointerReleased(x, y);
    }

    protected final void handlePointerReleased(int x, int y) {
        try {
            if (chen.chen_2.toolbarReleased(x, y, getWidth(), getHeight())) {
                repaint();
                return;
            }
            onPointerReleased(x, y);
        } catch (Throwable e) {
            chen.chen_2.showError(e);
        }
    }

    protected final void pointerDragged(int x, int y) {
        if(bravoto.CaptchaOverlay.activeCanvas(this)) return;
        handlePointerDragged(x, y);
    }

    protected final void handlePointerDragged(int x, int y) {
        try {
            if (chen.chen_2.toolbarDragged(x, y, getWidth(), getHeight())) {
                repaint();
                return;
            }
            // Drags inside the toolbar touch area are swallowed even when toolbarDragged returns
            // false.
            if (chen.chen_2.toolbarTouchArea(x, y, getWidth())) return;
            onPointerDragged(x, y);
        } catch (Throwable e) {
            chen.chen_2.showError(e);
        }
    }

    protected void onPaint(javax.microedition.lcdui.Graphics g) {
    }

    protected void onKeyPressed(int key) {
    }

    protected void onKeyReleased(int key) {
    }

    protected void onPointerPressed(int x, int y) {
    }

    protected void onPointerReleased(int x, int y) {
    }

    protected void onPointerDragged(int x, int y) {
    }

    // Lets MenuThread replace the canvas's private menu thread reference.
    static java.lang.Thread setMenuThread(Canvas canvas, java.lang.Thread thread) {
        canvas.menuThread = thread;
        return thread;
    }
}
