package app;

// Who a message goes to, and whether one was sent.
public final class Recipient {
    public int id;
    public boolean messaged;
}
