/*
 * Checks that a looping thread started from a client's startApp stops once the client calls
 * notifyDestroyed: the test starts it, waits 50 ms, then ends it.
 */
package lib;

import static org.junit.Assert.*;

import org.junit.Test;

public class ThreadTest {
    static Thread loop;

    /** A client whose start-up leaves one looping thread, as a game canvas does. */
    public static class Looping extends MIDlet {
        protected void startApp() {
            loop = new Thread(new Runnable() {
                public void run() {
                    // The loop has no exit and ignores interrupts, so an interrupt alone cannot
                    // end it.
                    while (true) {
                        try {
                            Thread.sleep(5);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            });
            loop.start();
        }

        protected void destroyApp() {
        }
    }

    @Test
    public void tabThreadsStopWhenTheTabEnds() throws Exception {
        Looping tab = new Looping();
        tab.start();
        java.lang.Thread.sleep(50);
        assertTrue(loop.isAlive());
        tab.notifyDestroyed();
        // The join waits at most two seconds, so a surviving thread fails the test instead of
        // hanging it.
        loop.join(2000);
        assertFalse(loop.isAlive());
    }
}
