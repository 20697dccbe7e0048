/*
 * Shows the players as rows of name, level and a star when the matching contact entry is marked
 * messaged; selected is the index MessagePlayerAction reads when the centre command runs.
 */
package game2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The players online (Player, with a ContactEntry each for messaging them): the centre
 * command writes to the selected one (MessagePlayerAction).
 */
public final class PlayerList extends BaseScreen {
    public static PlayerList instance;
    public int selected;
    public Vector players = new Vector();
    public Vector entries = new Vector();

    public PlayerList() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new RefreshAction());
        this.centerCommand = new MenuItem(Strings.getMessageLabel(), new MessagePlayerAction(this));
    }

    public final void handleInput() {
        // The selection is moved within the player count before the base class handles the rest of
        // the input.
        this.selected = listInput(this.selected, this.players.size());
        super.handleInput();
    }

    public final void paint(Graphics g) {
        Vector players = this.players;
        Vector contacts = this.entries;
        String[] rows = new String[players.size()];
        for (int i = 0; i < rows.length; i++) {
            Player player = (Player) players.elementAt(i);
            // Players and entries are read by the same index, so entries must hold at least as
            // many elements as players.
            rows[i] = player.name + " (" + player.level + ")" + (((ContactEntry) contacts.elementAt(i)).messaged ? " *" : "");
        }
        drawList(g, Strings.playersTitle(), rows, this.selected);
        super.paint(g);
    }
}
