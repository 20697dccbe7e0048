package lib;

/**
 * Started by a press of the menu key; the key's release interrupts it. A short press switches to
 * the next visible tab, a press held for Canvas.waittime shows the tabs list.
 */
public class MenuThread extends java.lang.Thread {
    private final Canvas canvas;

    public MenuThread(Canvas canvas, int key) {
        this.canvas = canvas;
    }

    public void run() {
        try {
            sleep(Canvas.waittime);
        } catch (InterruptedException e) {
            chen.chen_2.instance.switchNextVisible();
            return;
        }
        // Held: the release that follows has nothing left to interrupt.
        Canvas.setMenuThread(canvas, null);
        chen.chen_2.pause();
    }
}
