package game2;

// A slot of the gift box.
public final class GiftItem {
    public boolean opened;
}
