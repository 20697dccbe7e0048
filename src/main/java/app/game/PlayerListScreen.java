/*
 * Lists the online players as name, level and an asterisk when their notice is done, moving the
 * selection through listInput.
 */
package app.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The players online (GameState, with a Notice each for messaging them): the centre command
 * writes to the selected one (WriteToPlayerAction).
 */
public final class PlayerListScreen extends Scene {
    public static PlayerListScreen instance;
    public int index;
    public Vector entries = new Vector();
    /**
     * Runs parallel to entries: the notice at each index belongs to the player at the same index.
     */
    public Vector notices = new Vector();

    public PlayerListScreen() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new ReloadAction());
        this.centerCommand = new MenuItem(Strings.messageLabel(), new WriteToPlayerAction(this));
    }

    public final void processInput() {
        // The new index comes from listInput, given the current index and the row count.
        this.index = listInput(this.index, this.entries.size());
        super.processInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.entries.size()];
        for (int i = 0; i < rows.length; i++) {
            GameState player = (GameState) this.entries.elementAt(i);
            // A trailing " *" marks a player whose Notice has done set.
            rows[i] = player.name + " (" + player.level + ")" + (((Notice) this.notices.elementAt(i)).done ? " *" : "");
        }
        drawList(g, Strings.playersTitle(), rows, this.index);
        super.paint(g);
    }
}
