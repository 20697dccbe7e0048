/*
 * Fills the side menu with two purchase entries, 1000 of the gold label and 1 of the crystal
 * label, each bound to its own buy action that receives this object.
 */
package app;

import app.vellaRo.MainCanvas;

import java.util.Vector;

final class BuyMenuAction implements Updatable2 {
   final Menu parent;

   BuyMenuAction(Menu parent) {
      this.parent = parent;
   }

   public final void update() {
      Vector items;
      (items = new Vector()).addElement(new MenuItem(new StringBuffer("1000 ").append(StatLabels.goldLabel()).toString(), new BuyGoldAction(this)));
      items.addElement(new MenuItem(new StringBuffer("1 ").append(StatLabels.crystalLabel()).toString(), new BuyCrystalAction(this)));
      MainCanvas.sideMenu.setItems(items, 0);
   }
}
