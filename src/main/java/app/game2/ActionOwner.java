/*
 * Closes the current dialog, then resets the owning inventory screen's selected index to 0.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class ActionOwner implements Task{private InventoryScreen owner;
ActionOwner(InventoryScreen _owner){owner=_owner;}
public final void run(){GameCanvas.closeDialog();this.owner.selectedIndex = 0;}
        
}
