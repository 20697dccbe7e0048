/*
 * Lists the players as "name (matchIndex)" rows, with " *" after each one whose Recipient has been
 * messaged. Back closes the popup.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The players online (GameState2, with a Recipient each for messaging them): the centre command
 * writes to the selected one (MessagePlayerAction).
 */
public final class PlayerListScreen extends Dialog {
    public static PlayerListScreen instance;
    public int index;
    public Vector entries = new Vector();
    public Vector notices = new Vector();

    public PlayerListScreen() {
        this.menuLeft = new MenuItem(StatLabels.backLabel(), new ClosePopupAction());
        this.menuItem = new MenuItem(StatLabels.messageLabel(), new MessagePlayerAction(this));
    }

    public final void handleInput() {
        // The selection moves before super.handleInput runs, so the commands see the new index.
        this.index = listInput(this.index, this.entries.size());
        super.handleInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.entries.size()];
        for (int i = 0; i < rows.length; i++) {
            GameState2 player = (GameState2) this.entries.elementAt(i);
            // notices is read at the same index as entries, so it must hold at least as many
            // elements.
            rows[i] = player.name + " (" + player.matchIndex + ")" + (((Recipient) this.notices.elementAt(i)).messaged ? " *" : "");
        }
        drawList(g, StatLabels.playersTitle(), rows, this.index);
        super.paint(g);
    }
}
