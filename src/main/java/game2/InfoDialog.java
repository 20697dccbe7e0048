package game2;

// The money exchange panel (MenuAction), and the battle's back command.
public final class InfoDialog {
    public boolean dialogVisible;
    public MenuItem rightMenu;
}
