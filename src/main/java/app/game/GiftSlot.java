package app.game;

// A slot of the gift box.
public final class GiftSlot {
    public boolean taken;
}
