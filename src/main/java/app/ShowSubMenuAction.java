package app;

import app.vellaRo.MainCanvas;

import java.util.Vector;

// Updatable: opens a detailed item sub-menu.
final class ShowSubMenuAction implements Updatable2 {

   // Reference to item grid owner
   final ItemGridScreen owner;
   private final MenuItem firstButton;
   private final MenuItem secondButton;

   ShowSubMenuAction(ItemGridScreen owner, MenuItem firstButton, MenuItem secondButton) {
      this.owner = owner;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
   }

   /**
    * Remove appears only when the selected entry's text starts with the marker. Both fixed buttons
    * are always added after it. getSelectedItem must be non-null.
    */
   public final void update() {
      Vector entries = new Vector();
      if(this.owner.getSelectedItem().description.startsWith(StatLabels.letterPrefix())) {
         entries.addElement(new MenuItem(StatLabels.removeLabel(), new RemoveAction(this)));
      }

      entries.addElement(this.firstButton);
      entries.addElement(this.secondButton);
      // Left-aligned, with the first entry selected.
      MainCanvas.sideMenu.setItems(entries, 0);
   }
}
