package app;

// The money exchange menu (BuyMenuAction), and the battle's back command.
public final class Menu {
    public boolean shown;
    public MenuItem backCommand;
}
