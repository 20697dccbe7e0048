/*
 * Task that opens the slide menu for an EquipScreen. With items present, it adds an
 * ExtendDaysAction entry when the selected item has zero days left, then the RefreshCommand entry.
 * The back entry is always last, and the menu starts at index 0.
 */
package game2;

import java.util.Vector;

import game.vellaRo.GameCanvas;

final class MenuOpenAction implements Task {
    final EquipScreen owner;

    MenuOpenAction(EquipScreen a) {
        this.owner = a;
    }

    public final void execute() {
        Vector items = new Vector();
        if (owner.items.size() != 0) {
            if (owner.getSelectedItem().daysLeft == 0) {
                items.addElement(new MenuItem("Gia hạn", new ExtendDaysAction(this)));
            }
            items.addElement(new MenuItem(Strings.extendLabel(), new RefreshCommand(this)));
        }
        MenuItem cancel = new MenuItem(Strings.backLabel(), new MenuCloseAction(this));
        items.addElement(cancel);
        GameCanvas.slideMenu.init(items, 0);
    }
}
