package app.game2;

// The money exchange panel (ListAction), and the battle's leave command.
public final class PopupMenuScreen {
    public boolean menuOpen;
    public MenuItem closeCommand;
}
