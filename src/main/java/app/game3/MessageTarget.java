package app.game3;

// Who a message goes to, and whether one was sent.
public final class MessageTarget {
    public int id;
    public boolean named;
}
