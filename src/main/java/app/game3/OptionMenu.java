package app.game3;

import java.util.Vector;

/**
 * The centred list menu that MainCanvas draws and drives: items are MenuItems, origin is the top
 * row's y and width the height of the rows that take taps.
 */
public final class OptionMenu {
    public boolean active;
    public Vector items = new Vector();
    public int selectedIndex;
    public int origin;
    public int width;
    public int slideOffset;
}
