/*
 * Builds the InventoryScreen's item menu in the shared list menu, from index 0. When there are
 * items, an ExtendRentCommand entry comes first if the selected item's days is 0, then
 * ItemAction's view-gems entry. The cancel entry is always last.
 */
package app.game2;

import app.cytaTro.GameCanvas;

import java.util.Vector;

final class ShowMenuCommand implements Task {
   final InventoryScreen owner;

   ShowMenuCommand(InventoryScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      Vector menu = new Vector();
      if(this.owner.items.size() != 0) {
         if(this.owner.getSelectedItem().days == 0) {
            menu.addElement(new MenuItem("Gia h\u1ea1n", new ExtendRentCommand(this)));
         }

         menu.addElement(new MenuItem(Strings.viewGemsLabel(), new ItemAction(this)));
      }

      menu.addElement(new MenuItem(Strings.cancelLabel(), new CancelMenuAction(this)));
      GameCanvas.listMenu.setItems(menu, 0);
   }
}
