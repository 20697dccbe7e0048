package app.game3;

// A slot of the gift box.
public final class GiftItem {
    public boolean opened;
}
