package lib;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Displayable;

/**
 * A tab's client. chen.chen_2 creates it, starts it once, shows it when its tab comes to the front
 * and ends it when the tab closes. Platform calls go to the one real MIDlet, chen_2.
 */
public abstract class MIDlet {
    static MIDlet front;
    private Displayable current;
    boolean ended;

    protected abstract void startApp();

    protected abstract void destroyApp();

    public final void start() {
        front = this;
        startApp();
    }

    public final void showDisplay() {
        front = this;
        if (current != null) chen.chen_2.display.setCurrent(current);
    }

    /** The tab's screen; the display follows only while this tab is in front. */
    public final void setCurrent(Displayable next) {
        Displayable shown = chen.chen_2.display.getCurrent();
        boolean inFront = front == this && (current == null || shown == null || shown == current);
        current = next;
        if (inFront) chen.chen_2.display.setCurrent(next);
    }

    public final String getAppProperty(String key) {
        return chen.chen_2.instance.getAppProperty(key);
    }

    public final boolean platformRequest(String url) throws ConnectionNotFoundException {
        return chen.chen_2.instance.platformRequest(url);
    }

    /** Ends the tab: its threads stop at their next lib.Thread.sleep. */
    public final void notifyDestroyed() {
        if (ended) return;
        ended = true;
        try {
            destroyApp();
        } finally {
            if (front == this) front = null;
            chen.chen_2.destroy(this);
        }
    }
}
