/*
 * Builds the popup menu for an ItemListScreen's selected entry and shows it left-aligned in the
 * shared scroll menu. A special entry comes first only when the entry's description starts with
 * the special prefix; the info and extra items always follow it.
 */
package app.game3;

import game.cytaTro.MainCanvas;

import java.util.Vector;

final class ItemGridMenuAction implements Action {

   final ItemListScreen owner;
   private final MenuItem infoItem;
   private final MenuItem extraItem;


   public final void perform() {
      Vector menu = new Vector();
      if(this.owner.getSelectedEntry().description.startsWith(Strings.specialPrefix())) {
         menu.addElement(new MenuItem(Strings.specialEntryLabel(), new SpecialEntryAction(this)));
      }

      menu.addElement(this.infoItem);
      menu.addElement(this.extraItem);
      MainCanvas.scrollMenu.setItems(menu, 0);
   }

   ItemGridMenuAction(ItemListScreen owner, MenuItem infoItem, MenuItem extraItem) {
      this.owner = owner;
      this.infoItem = infoItem;
      this.extraItem = extraItem;
   }
}
