/*
 * Builds the item menu for an item grid screen and lays it out anchored left. The two commands
 * passed in are always listed; a reply entry may come before them.
 */
package game;

import java.util.Vector;

import game.selnoVo.GameCanvas;

final class MenuOpenAction
    implements Tickable
{
    final ItemGridScreen owner;
    private final MenuItem primaryCommand;
    private final MenuItem secondaryCommand;

    MenuOpenAction(ItemGridScreen _owner, MenuItem _primaryCommand, MenuItem _secondaryCommand)
    {
        owner = _owner;
        primaryCommand = _primaryCommand;
        secondaryCommand = _secondaryCommand;
    }

    public final void update()
    {
        Vector vec = new Vector();
        // A reply entry is added first only when the selected item's tab title starts with the
        // letter prefix, so the menu has either two or three entries.
        if (owner.getSelectedItem().tabTitle.startsWith(Strings.letterPrefix()))
        {
            vec.addElement(new MenuItem(Strings.replyLabel(), new ReplyAction(this)));
        }

        vec.addElement(primaryCommand);
        vec.addElement(secondaryCommand);
        GameCanvas.menuLayout.layout(vec, 0);
    }
}
