package app.game;

// The money exchange panel (ShowMenuAction), and the battle's back command.
public final class Panel {
    public boolean active;
    public MenuItem backCommand;
}
