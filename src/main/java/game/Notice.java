package game;

// Who a message goes to, and whether one was sent.
public final class Notice {
    public int id;
    public boolean done;
}
