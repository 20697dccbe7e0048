/*
 * Opens the action menu for an InputScreen, offering message, details, call, help and quit in that
 * order, left aligned in the shared slide menu.
 */
package app.game;

import app.selnoVo.MainCanvas;

import java.util.Vector;

final class ItemMenuAction implements Action {
   /**
    * CallAction reads the phone number through this field; the message and details actions also
    * receive this object.
    */
   final InputScreen menu;

   ItemMenuAction(InputScreen menu) {
      this.menu = menu;
   }

   public final void run() {
      Vector options = new Vector();
      options.addElement(new MenuItem(Strings.messageLabel(), new InputMessageAction(this)));
      options.addElement(new MenuItem(Strings.detailsLabel(), new InputDetailsAction(this)));
      options.addElement(new MenuItem(Strings.callLabel(), new CallAction(this)));
      options.addElement(new MenuItem(Strings.helpLabel(), new HelpAction()));
      options.addElement(new MenuItem(Strings.quitLabel(), new QuitAction()));
      // A new Vector and new action objects are built each time the menu opens.
      MainCanvas.slideMenu.layout(options, 0);
   }
}
