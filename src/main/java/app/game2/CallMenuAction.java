/*
 * Fills the shared list menu with five entries for the owning login screen, in this order: two
 * call-menu entries, a dial entry, then entries under the guide and quit labels. The guide and
 * quit labels run CallMenuCloseAction and CallMenuBackAction. The first three entries get this
 * task, so they can reach the login screen through owner.
 */
package app.game2;

import java.util.Vector;

import app.cytaTro.GameCanvas;

final class CallMenuAction
implements Task {
    final LoginScreen owner;

    CallMenuAction(LoginScreen screen) {
        this.owner = screen;
    }

    public final void run() {
        Vector<MenuItem> menuItems = new Vector<MenuItem>();
        menuItems.addElement(new MenuItem(Strings.callMenuEntryLabel(), new CallMenuEntryAction(this)));
        menuItems.addElement(new MenuItem(Strings.callMenuOptionLabel(), new CallMenuOptionAction(this)));
        menuItems.addElement(new MenuItem(Strings.callLabel(), new DialAction(this)));
        menuItems.addElement(new MenuItem(Strings.guideLabel(), new CallMenuCloseAction()));
        menuItems.addElement(new MenuItem(Strings.quitLabel(), new CallMenuBackAction()));
        GameCanvas.listMenu.setItems(menuItems, 0);
    }
}
