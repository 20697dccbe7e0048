package app.game;

import java.util.Vector;

/**
 * The centred list menu that MainCanvas draws and drives: items are MenuItems, x is the top row's
 * y and width the height of the rows that take taps.
 */
public final class ListMenu {
    public boolean active;
    public Vector items = new Vector();
    public int selectedIndex;
    public int x;
    public int width;
    public int slideOffset;
}
