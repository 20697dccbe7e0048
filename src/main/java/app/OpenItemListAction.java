/*
 * Callback that builds one numbered slot entry per guide entry, counting from 1, each bound to its
 * index through SetIndexAction, and hands the list to MainCanvas.sideMenu with 0.
 */
package app;

import app.vellaRo.MainCanvas;

import java.util.Vector;

final class OpenItemListAction implements Updatable2 {

   final GuideScreen owner;

   OpenItemListAction(GuideScreen owner) {
      this.owner = owner;
   }

   public final void update() {
      Vector menuItems = new Vector();

      for (int i = 0; i < owner.entries.size(); ++i) {
         menuItems.addElement(new MenuItem(StatLabels.slotLabel() + " " + (i + 1), new SetIndexAction(this, i)));
      }

      MainCanvas.sideMenu.setItems(menuItems, 0);
   }

}
