package game;

// A slot of the gift box.
public final class ItemSlot {
    public boolean taken;
}
