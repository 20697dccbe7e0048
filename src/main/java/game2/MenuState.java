package game2;

import java.util.Vector;

/**
 * The centred list menu that GameCanvas draws and drives: items are MenuItems, targetX is the top
 * row's y and width the height of the rows that take taps.
 */
public final class MenuState {
    public boolean isOpen;
    public Vector items = new Vector();
    public int selected;
    public int targetX;
    public int width;
    public int posX;
}
