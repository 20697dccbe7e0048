/*
 * Builds the register form's five-entry popup menu (register, contact details, call, more info,
 * close) and shows it left-aligned in the shared scroll menu. The register, contact and call
 * actions receive this object to reach the form.
 */
package app.game3;

import game.cytaTro.MainCanvas;

import java.util.Vector;

final class ShowMenuAction implements Action {

   final RegisterForm owner;


   public final void perform() {
      Vector menu;
      (menu = new Vector()).addElement(new MenuItem(Strings.registerLabel(), new SmsRegisterAction(this)));
      menu.addElement(new MenuItem(Strings.contactDetailLabel(), new ContactDetailAction(this)));
      menu.addElement(new MenuItem(Strings.callLabel(), new CallAction(this)));
      menu.addElement(new MenuItem(Strings.moreInfoLabel(), new MoreInfoAction()));
      menu.addElement(new MenuItem(Strings.closeMenuLabel(), new CloseMenuAction()));
      MainCanvas.scrollMenu.setItems(menu, 0);
   }

   ShowMenuAction(RegisterForm owner) {
      this.owner = owner;
   }
}
