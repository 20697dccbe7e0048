/*
 * Builds the list menu for the item grid screen. An extra entry goes first only when the selected
 * entry's name starts with the entry prefix, and the two menu items given to the constructor
 * follow.
 */
package app.game2;

import java.util.Vector;

import app.cytaTro.GameCanvas;

final class ListMenuAction
implements Task {
    final ItemGridScreen owner;
    private final MenuItem leftItem;
    private final MenuItem rightItem;

    ListMenuAction(ItemGridScreen owner, MenuItem leftItem, MenuItem rightItem) {
        this.owner = owner;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
    }

    public final void run() {
        Vector<MenuItem> menuItems;
        menuItems = new Vector<MenuItem>();
        // Assumes an entry is selected, since its name is read directly.
        if (this.owner.getSelectedEntry().name.startsWith(Strings.entryPrefix())) {
            menuItems.addElement(new MenuItem(Strings.prefixedEntryLabel(), new PrefixedEntryAction(this)));
        }
        menuItems.addElement(this.leftItem);
        menuItems.addElement(this.rightItem);
        GameCanvas.listMenu.setItems(menuItems, 0);
    }
}
