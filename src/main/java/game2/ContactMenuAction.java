/*
 * Gathers the contact actions of a StartScreen into MenuItems and hands them to the shared slide
 * menu; the message, edit and call tasks get this action so they can reach the screen.
 */
package game2;

import game.vellaRo.GameCanvas;

import java.util.Vector;

/**
 * Opens a five-entry slide menu at position 0 for the owning StartScreen.
 */
final class ContactMenuAction implements Task {
   /**
    * CallCommand reaches the contact's phone number through this field as owner.owner.phoneNumber.
    */
   final StartScreen owner;

   ContactMenuAction(StartScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      Vector items;
      (items = new Vector()).addElement(new MenuItem(Strings.getMessageLabel(), new MessageAction(this)));
      items.addElement(new MenuItem(Strings.getEditLabel(), new EditAction(this)));
      items.addElement(new MenuItem(Strings.getCallLabel(), new CallCommand(this)));
      items.addElement(new MenuItem(Strings.getInfoLabel(), new InfoAction()));
      items.addElement(new MenuItem(Strings.getCloseLabel(), new DeleteAction()));
      GameCanvas.slideMenu.init(items, 0);
   }
}
