/*
 * Fills the shared scroll menu with commands for the equip screen's selected item, starting at
 * entry 0.
 */
package app.game3;

import game.cytaTro.MainCanvas;

import java.util.Vector;

final class InventoryMenuAction implements Action{
    final EquipScreen owner;

    InventoryMenuAction(EquipScreen owner){
        this.owner = owner;
    }

    public final void perform(){
        Vector vector = new Vector();
        // With no items only the cancel entry is offered, so getSelectedItem is never called on an
        // empty list.
        if(this.owner.items.size() != 0){
            // An item whose days count is 0 also gets the extend entry, listed first.
            if(this.owner.getSelectedItem().days == 0){
                vector.addElement(new MenuItem("Gia h\u1ea1n", new ExtendAction(this)));
            }
            vector.addElement(new MenuItem(Strings.gemsLabel(), new ItemDetailAction(this)));
        }
        vector.addElement(new MenuItem(Strings.cancelText(), new CancelMenuAction(this)));
        MainCanvas.scrollMenu.setItems(vector, 0);
    }
}
