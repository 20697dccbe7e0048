package game2;

// Who a message goes to, and whether one was sent.
public final class ContactEntry {
    public int userId;
    public boolean messaged;
}
