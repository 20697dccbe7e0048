package app.game2;

// Who a message goes to, and whether one was sent.
public final class GiftSlot {
    public int id;
    public boolean renamed;
}
