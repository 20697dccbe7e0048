package app;

import java.util.Vector;

/**
 * The centred list menu that MainCanvas draws and drives: items are MenuItems, targetY is the top
 * row's y and height the height of the rows that take taps.
 */
public final class MenuScreen {
    public boolean active;
    public Vector items = new Vector();
    public int selectedIndex;
    public int targetY;
    public int height;
    public int currentY;
}
