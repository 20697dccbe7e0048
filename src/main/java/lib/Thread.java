package lib;

/**
 * A thread of one tab's client. It belongs to the tab of the thread that creates it, or else to the
 * tab in front, and stops at its next sleep once that tab has ended.
 */
public class Thread extends java.lang.Thread {
    private final MIDlet owner;

    public Thread(Runnable target) {
        super(target);
        java.lang.Thread creator = currentThread();
        owner = creator instanceof Thread ? ((Thread) creator).owner : MIDlet.front;
    }

    public static void sleep(long millis) throws InterruptedException {
        java.lang.Thread self = currentThread();
        if (self instanceof Thread && ((Thread) self).owner != null && ((Thread) self).owner.ended) throw new ThreadDeath();
        java.lang.Thread.sleep(millis);
    }
}
