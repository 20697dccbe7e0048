package app;

// A slot of the gift box.
public final class Gift {
    public boolean opened;
}
