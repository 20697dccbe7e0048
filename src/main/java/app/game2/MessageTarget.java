package app.game2;

// Who a message goes to, and whether one was sent.
public final class MessageTarget {
    public int id;
    public boolean sent;
}
