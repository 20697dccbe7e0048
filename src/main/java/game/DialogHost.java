package game;

// The money exchange panel (ShowPurchaseMenuAction), and the battle's back command.
public final class DialogHost {
    public boolean dialogVisible;
    public MenuItem rightItem;
}
