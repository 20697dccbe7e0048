package app;

// A worker thread waits on lock for MainCanvas's loop, which wakes it 20 passes later.
public final class SyncLock {
    public static final Object lock = new Object();
}
