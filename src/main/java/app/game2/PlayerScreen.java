/*
 * Lists the online players and lets the middle command message the selected one. The entries and
 * notices vectors run in parallel, so index i of each describes the same player. Input moves
 * selectedIndex, paint reads both vectors by that index, and MessagePlayerCommand reads the same
 * fields to pick whom to message.
 */
package app.game2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The players online (PlayerInfo, with a MessageTarget each for messaging them): the middle command
 * writes to the selected one (MessagePlayerCommand).
 */
public final class PlayerScreen extends Dialog {
    public static PlayerScreen instance;
    public int selectedIndex;
    public Vector entries = new Vector();
    public Vector notices = new Vector();

    public PlayerScreen() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new ReloadCommand());
        this.middleCommand = new MenuItem(Strings.callMenuEntryLabel(), new MessagePlayerCommand(this));
    }

    public final void handleInput() {
        // The selection is updated from the list keys before Dialog's own input handling runs.
        this.selectedIndex = listInput(this.selectedIndex, this.entries.size());
        super.handleInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.entries.size()];
        for (int i = 0; i < rows.length; i++) {
            PlayerInfo player = (PlayerInfo) this.entries.elementAt(i);
            // A MessageTarget must exist in notices for every entry. A " *" after the level marks
            // a player whose message was sent.
            rows[i] = player.name + " (" + player.level + ")" + (((MessageTarget) this.notices.elementAt(i)).sent ? " *" : "");
        }
        drawList(g, Strings.playersTitle(), rows, this.selectedIndex);
        super.paint(g);
    }
}
