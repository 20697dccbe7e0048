package app.game3;

// The money exchange panel (ExchangeMenuAction), and the battle's back command.
public final class MenuOwner {
    public boolean active;
    public MenuItem backCommand;
}
