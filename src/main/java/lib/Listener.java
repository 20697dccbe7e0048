/*
 * Routes commands for a displayable: the shared TAB command pauses through chen_2, and any other
 * command goes to the stored delegate.
 */
package lib;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class Listener implements CommandListener {
    public static final Command tabCommand = new Command("TAB", Command.BACK, 1);
    private CommandListener delegate;

    public void commandAction(Command command, Displayable displayable) {
        if (command == tabCommand) chen.chen_2.pause();
        else if (delegate != null) try {
            delegate.commandAction(command, displayable);
        } catch (Throwable e) {
            chen.chen_2.showError(e);
        }
    }

    public void setCommandListener(CommandListener c) {
        delegate = c;
    }
}
