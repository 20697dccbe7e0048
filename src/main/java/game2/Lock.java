package game2;

// A worker thread waits on monitor for GameCanvas's loop, which wakes it 20 passes later.
public final class Lock {
    public static final Object monitor = new Object();
}
