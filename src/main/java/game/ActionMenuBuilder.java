/*
 * Builds a five-entry pop-up menu when ticked: message, info, call, help and quit, each paired
 * with its action. It hands the list to the shared menu layout anchored to the left (direction 0).
 * The first three actions get this builder so they can reach the start screen through owner.
 */
package game;

import java.util.Vector;

import game.selnoVo.GameCanvas;

final class ActionMenuBuilder
    implements Tickable
{
    final StartScreen owner;

    ActionMenuBuilder(StartScreen _owner)
    {
        owner = _owner;
    }

    public final void update()
    {
        Vector vec = new Vector();
        vec.addElement(new MenuItem(Strings.messageLabel(), new SmsRegisterAction(this)));
        vec.addElement(new MenuItem(Strings.infoLabel(), new SmsInfoAction(this)));
        vec.addElement(new MenuItem(Strings.callLabel(), new DialPhoneAction(this)));
        vec.addElement(new MenuItem(Strings.helpLabel(), new HelpAction()));
        vec.addElement(new MenuItem(Strings.quitLabel(), new QuitAction()));
        GameCanvas.menuLayout.layout(vec, 0);
    }
}
