package app.game2;

// The money exchange panel (ExchangeMenuAction), and the battle's leave command.
public final class ExchangePanel {
    public boolean menuOpen;
    public MenuItem closeCommand;
}
