package app.game;

// A worker thread waits on lock for MainCanvas's loop, which wakes it 20 passes later.
public final class SyncMonitor {
    public static final Object lock = new Object();
}
