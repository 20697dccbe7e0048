/*
 * Fills the shared side menu with five entries for the owning StartScreen: register, SMS register,
 * dial, info and quit, each bound to its own action, with the first entry selected.
 */
package app;

import app.vellaRo.MainCanvas;

import java.util.Vector;

// Updatable: opens the per-item context menu.
final class ItemMenuAction implements Updatable2 {

   // Reference to item menu handler
   final StartScreen owner;

   ItemMenuAction(StartScreen owner) {
      this.owner = owner;
   }

   public final void update() {
      Vector entries;
      (entries = new Vector()).addElement(new MenuItem(StatLabels.registerLabel(), new RegisterAction(this)));
      entries.addElement(new MenuItem(StatLabels.smsLabel(), new SmsRegisterAction(this)));
      // The entry with dropLabel runs DialAction, which dials the owner's phone number when it is
      // not empty.
      entries.addElement(new MenuItem(StatLabels.dropLabel(), new DialAction(this)));
      entries.addElement(new MenuItem(StatLabels.infoLabel(), new ShowItemInfoAction()));
      entries.addElement(new MenuItem(StatLabels.quitLabel(), new AskQuitAction()));
      MainCanvas.sideMenu.setItems(entries, 0);
   }
}
