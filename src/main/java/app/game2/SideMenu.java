package app.game2;

import java.util.Vector;

/**
 * The centred list menu that GameCanvas draws and drives: items are MenuItems, targetX is the top
 * row's y and width the height of the rows that take taps.
 */
public final class SideMenu {
    public boolean active;
    public Vector items = new Vector();
    public int selectedIndex;
    public int targetX;
    public int width;
    public int currentX;
}
