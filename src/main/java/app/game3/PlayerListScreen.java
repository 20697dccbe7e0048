/*
 * Paints the online players as a selectable list. players and entries are parallel vectors read at
 * the same index, so each player needs a MessageTarget at its position. Key input moves
 * selectedIndex within the player count before the base Menu handles the soft keys.
 */
package app.game3;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The players online (PlayerInfo, with a MessageTarget each for messaging them): the centre command
 * writes to the selected one (MessagePlayerAction).
 */
public final class PlayerListScreen extends Menu {
    public static PlayerListScreen instance;
    public int selectedIndex;
    public Vector players = new Vector();
    public Vector entries = new Vector();

    public PlayerListScreen() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new CloseAction());
        this.centerCommand = new MenuItem(Strings.messageLabel(), new MessagePlayerAction(this));
    }

    public final void onKey() {
        this.selectedIndex = listInput(this.selectedIndex, this.players.size());
        super.onKey();
    }

    public final void onPaint(Graphics g) {
        // Rows are rebuilt on every paint, so changes to players show on the next frame.
        String[] rows = new String[this.players.size()];
        for (int i = 0; i < rows.length; i++) {
            PlayerInfo player = (PlayerInfo) this.players.elementAt(i);
            // Each row shows the name and level, plus a star when the matching MessageTarget is
            // named.
            rows[i] = player.name + " (" + player.level + ")" + (((MessageTarget) this.entries.elementAt(i)).named ? " *" : "");
        }
        drawList(g, Strings.playersTitle(), rows, this.selectedIndex);
        super.onPaint(g);
    }
}
