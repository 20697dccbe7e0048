package chen;

/** A second tab's client for the tab manager's tests: a plain canvas. */
public class Other extends lib.MIDlet {
    public static boolean ended;
    public static lib.Canvas canvas;

    protected void startApp() {
        canvas = new lib.Canvas() {
        };
        setCurrent(canvas);
    }

    protected void destroyApp() {
        ended = true;
    }
}
