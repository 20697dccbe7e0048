/*
 * Shows the names of the AreaEntry objects in entries as a titled list. Key input moves
 * selectedIndex within the list size. The three soft keys return home, act on the selected area,
 * or ask the server for the list again.
 */
package game;

import game.selnoVo.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The area list (AreaEntry): choosing one (UseItemAction) asks for its room list.
 */
public final class AreaListScreen extends UiRenderer {
    /**
     * Created eagerly when the class loads, so the shared instance exists before anything opens
     * it.
     */
    public static AreaListScreen instance = new AreaListScreen();
    public Vector entries = new Vector();
    public int selectedIndex;

    public AreaListScreen() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new BackHomeAction());
        this.centerCommand = new MenuItem(Strings.okLabel(), new UseItemAction(this));
        this.rightCommand = new MenuItem(Strings.refreshLabel(), new SaveAction(this));
    }

    // Asks the server for the area list again.
    public static void save() {
        // Requests screen code 8 and shows a loading message that the player can cancel.
        RequestSender.getInstance().openScreen((byte) 8);
        GameCanvas.showCancelable(Strings.loadingMessage());
    }

    public final void handleInput() {
        // The cursor is updated first, and then the base class handles the soft keys.
        this.selectedIndex = listInput(this.selectedIndex, this.entries.size());
        super.handleInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.entries.size()];
        for (int i = 0; i < rows.length; i++) rows[i] = ((AreaEntry) this.entries.elementAt(i)).name;
        drawList(g, Strings.areaTitle(), rows, this.selectedIndex);
        super.paint(g);
    }
}
