package game2;

import java.util.Vector;

/**
 * The centred list menu that GameCanvas draws and drives: items are MenuItems, top is the top
 * row's y, y where the menu is while it slides up to top, and height the height of the rows that
 * take taps.
 */
public final class MenuState {
    public boolean isOpen;
    public Vector items = new Vector();
    public int selected;
    public int top;
    public int height;
    public int y;
}
