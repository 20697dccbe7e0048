/*
 * Builds the options menu for the selected inventory item: an extend entry and a gems entry for
 * the item, then a cancel entry last, laid out by GameCanvas.menuLayout.
 */
package game;

import game.selnoVo.GameCanvas;

import java.util.Vector;

final class RefreshTarget implements Tickable {

    final InventoryScreen screen;
    
    RefreshTarget(InventoryScreen inventory) {
        this.screen = inventory;
    }
    
    public final void update() {
        Vector mItems = new Vector();
        
        // With no items, only cancel is offered, and getSelectedItem is not called.
        if (this.screen.items.size() != 0) {
            int expiry = this.screen.getSelectedItem().dayCounter;
            // The extend entry appears only when dayCounter is exactly zero.
            if (expiry == 0) {
                mItems.addElement(new MenuItem("Gia hạn", new ExtendAction(this)));
            }
            mItems.addElement(new MenuItem(Strings.gemsLabel(), new ShowGemsAction(this)));
        }
        mItems.addElement(new MenuItem(Strings.cancelText(), new EmptyAction()));
        GameCanvas.menuLayout.layout(mItems, 0);
    }
    
}
