package app.game3;

// A worker thread waits on lock for MainCanvas's loop, which wakes it 20 passes later.
public final class Sync {
    public static final Object lock = new Object();
}
