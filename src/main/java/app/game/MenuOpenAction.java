/*
 * Fills the slide menu for the inventory. With items present it adds an extend entry when the
 * selected item's expiryDays is 0, then the item action. A cancel entry always comes last.
 */
package app.game;

import app.selnoVo.MainCanvas;

import java.util.Vector;

final class MenuOpenAction implements Action {

    final InventoryScreen inventory;
    
    MenuOpenAction(InventoryScreen inventory) {
        this.inventory = inventory;
    }
    
    public final void run() {
        Vector mItems = new Vector();
        
        if (this.inventory.items.size() != 0) {
            int expiry = this.inventory.getSelectedItem().expiryDays;
            if (expiry == 0) {
                mItems.addElement(new MenuItem("Gia hạn", new ExtendAction(this)));
            }
            mItems.addElement(new MenuItem(Strings.itemActionLabel(), new ItemAction(this)));
        }
        mItems.addElement(new MenuItem(Strings.cancelLabel(), new CancelAction(this)));
        MainCanvas.slideMenu.layout(mItems, 0);
    }
    
}
