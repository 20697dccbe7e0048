/*
 * Opens the slide menu for the selected entry of an ItemListScreen2. A reply entry comes first
 * only when that entry's description starts with Strings.getPrefix(); the info and close MenuItems
 * are passed in ready-made and reused on each run.
 */
package game2;

import game.vellaRo.GameCanvas;

import java.util.Vector;

final class ProfileMenuCommand implements Task {

    final ItemListScreen2 screen;

    private final MenuItem infoItem;
    private final MenuItem closeItem;

    ProfileMenuCommand(ItemListScreen2 screen, MenuItem infoItem, MenuItem closeItem)
    {
        this.screen = screen;
        this.infoItem = infoItem;
        this.closeItem = closeItem;
    }

    public final void execute()
    {
        Vector items = new Vector();

        if(this.screen.getSelectedItem().description.startsWith(Strings.getPrefix()))
        {
            // ReplyCommand gets this task, so it can reach the screen field.
            items.addElement(new MenuItem(Strings.replyLabel(), new ReplyCommand(this)));
        }

        items.addElement(this.infoItem);
        items.addElement(this.closeItem);

        GameCanvas.slideMenu.init(items, 0);
    }
}
