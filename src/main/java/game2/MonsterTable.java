package game2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The players online (CaptionTable, with a ContactEntry each for messaging them): the centre
 * command writes to the selected one (ConfirmDeleteAction).
 */
public final class MonsterTable extends BaseScreen {
    public static MonsterTable instance;
    public int selected;
    public Vector monsters = new Vector();
    public Vector entries = new Vector();

    public MonsterTable() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new RefreshAction());
        this.centerCommand = new MenuItem(Strings.getMessageLabel(), new ConfirmDeleteAction(this));
    }

    public final void handleInput() {
        this.selected = listInput(this.selected, this.monsters.size());
        super.handleInput();
    }

    public final void paint(Graphics g) {
        Vector players = this.monsters;
        Vector contacts = this.entries;
        String[] rows = new String[players.size()];
        for (int i = 0; i < rows.length; i++) {
            CaptionTable player = (CaptionTable) players.elementAt(i);
            rows[i] = player.name + " (" + player.level + ")" + (((ContactEntry) contacts.elementAt(i)).renamed ? " *" : "");
        }
        drawList(g, Strings.playersTitle(), rows, this.selected);
        super.paint(g);
    }
}
