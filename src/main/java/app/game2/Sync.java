package app.game2;

// A worker thread waits on lock for GameCanvas's loop, which wakes it 20 passes later.
public final class Sync {
    public static final Object lock = new Object();
}
