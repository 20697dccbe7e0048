package app;

// Who a message goes to, and whether one was sent.
public final class SaveEntry {
    public int id;
    public boolean renamed;
}
