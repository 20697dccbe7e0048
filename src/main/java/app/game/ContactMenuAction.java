/*
 * Builds the options menu for the item selected in an ItemGridScreen and opens it, left aligned,
 * in the shared slide menu.
 */
package app.game;

import app.selnoVo.MainCanvas;

import java.util.Vector;

final class ContactMenuAction implements Action {
   final ItemGridScreen owner;
   private final MenuItem yesItem;
   private final MenuItem noItem;

   ContactMenuAction(ItemGridScreen owner, MenuItem yesItem, MenuItem noItem) {
      this.owner = owner;
      this.yesItem = yesItem;
      this.noItem = noItem;
   }

   public final void run() {
      Vector options = new Vector();
      // A reply option is added first, and only when the selected item's note starts with the
      // contact prefix; the yes and no items always follow it.
      if(this.owner.getSelectedItem().note.startsWith(Strings.contactPrefix())) {
         options.addElement(new MenuItem(Strings.replyLabel(), new ContactReplyAction(this)));
      }

      options.addElement(this.yesItem);
      options.addElement(this.noItem);
      // Align 0 makes ScrollMenu.layout place the menu at x = 2.
      MainCanvas.slideMenu.layout(options, 0);
   }
}
