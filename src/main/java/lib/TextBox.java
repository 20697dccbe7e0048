/*
 * Builds a text box that installs its own Listener at construction, so TAB always pauses, while
 * setCommandListener swaps only the delegate behind it.
 */
package lib;

import javax.microedition.lcdui.CommandListener;

public class TextBox extends javax.microedition.lcdui.TextBox {
    private Listener listener;

    public void setCommandListener(CommandListener c) {
        listener.setCommandListener(c);
    }

    public TextBox(String title, String text, int maxSize, int constraints) {
        super(title, text, maxSize, constraints);
        super.setCommandListener(listener = new Listener());
        // Every game text box can reach the tabs list.
        addCommand(Listener.tabCommand);
    }

}
