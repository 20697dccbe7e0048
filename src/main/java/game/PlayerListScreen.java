/*
 * Paints each online player as name and level, adding a star where the Notice at the same index is
 * done. Input moves index within the entries, and the commands go home or message the selected
 * player.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The players online (PlayerInfo, with a Notice each for messaging them): the centre command
 * writes to the selected one (MessagePlayerAction).
 */
public final class PlayerListScreen extends UiRenderer {
    public static PlayerListScreen instance;
    public int index;
    public Vector entries = new Vector();
    public Vector notices = new Vector();

    public PlayerListScreen() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new BackHomeAction());
        this.centerCommand = new MenuItem(Strings.messageLabel(), new MessagePlayerAction(this));
    }

    public final void handleInput() {
        // listInput keeps index within the entry count.
        this.index = listInput(this.index, this.entries.size());
        super.handleInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.entries.size()];
        for (int i = 0; i < rows.length; i++) {
            PlayerInfo player = (PlayerInfo) this.entries.elementAt(i);
            // notices is read by the same index as entries, so it must hold at least as many
            // elements.
            rows[i] = player.playerName + " (" + player.level + ")" + (((Notice) this.notices.elementAt(i)).done ? " *" : "");
        }
        drawList(g, Strings.playersTitle(), rows, this.index);
        super.paint(g);
    }
}
