/*
 * Fills the side menu for an EquipScreen. It adds a renew entry when the selected item's days is 0
 * and a view-gems entry when there are items. It always adds a close entry, then selects index 0.
 */
package app;

import app.vellaRo.MainCanvas;

import java.util.Vector;

final class OptionsMenuAction implements Updatable2 {
    final EquipScreen owner;

    OptionsMenuAction(EquipScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        Vector items = new Vector();
        if(owner.items.size() != 0) {
            if(owner.getSelectedItem().days == 0) {
                items.addElement(new MenuItem("Gia hạn", new RenewAction(this)));
            }

            items.addElement(new MenuItem(StatLabels.viewGemsLabel(), new RefreshAction2(this)));
        }

        items.addElement(new MenuItem(StatLabels.closeLabel(), new OptionsCloseAction(this)));
        MainCanvas.sideMenu.setItems(items, 0);
    }
}
