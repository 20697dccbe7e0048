package game;

import java.util.Vector;

/**
 * The centred list menu that GameCanvas draws and drives: items are MenuItems, targetY is the top
 * row's y and height the height of the rows that take taps.
 */
public final class ListMenu {
    public boolean visible;
    public Vector items = new Vector();
    public int selectedIndex;
    public int targetY;
    public int height;
    public int currentY;
}
