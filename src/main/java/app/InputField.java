/*
 * Shows a text value on the canvas and edits it in a separate system text box. Running update
 * swaps the display to the box, and commandAction swaps back to the canvas, keeping the new text
 * only on OK. The cursor menu item carries this field as its action, which is how a screen starts
 * an edit.
 */
package app;

import app.vellaRo.MainCanvas;
import app.vellaRo.TerrainMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * A text field drawn on the canvas. Its command (cursor) opens the device's own text editor
 * (lib.TextBox) and comes back to the canvas with the text.
 */
public final class InputField implements Updatable2, CommandListener {
    private static final Command OK = new Command("OK", Command.OK, 0);
    private static final Command BACK = new Command(StatLabels.backLabel(), Command.BACK, 1);
    public boolean enabled = true;
    public MenuItem cursor;
    private final String title;
    private final int constraints;
    private String text = "";
    private lib.TextBox box;

    public InputField(String title, int constraints) {
        this.title = title;
        this.constraints = constraints;
        this.cursor = new MenuItem(StatLabels.editLabel(), this);
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        // Null is stored as an empty string, so getText and paint never see null.
        this.text = text == null ? "" : text;
    }

    public void update() {
        // A disabled field ignores the edit command but is still painted, with a different inner
        // fill.
        if (!this.enabled) return;
        // A new box is built for each edit, seeded with the current text and limited to 64
        // characters.
        this.box = new lib.TextBox(this.title, this.text, 64, this.constraints);
        this.box.addCommand(OK);
        this.box.addCommand(BACK);
        this.box.setCommandListener(this);
        TerrainMidlet.midlet.setCurrent(this.box);
    }

    public void commandAction(Command c, Displayable d) {
        // Any other command, such as BACK, drops whatever was typed and keeps the old text.
        if (c == OK) this.text = this.box.getString();
        TerrainMidlet.midlet.setCurrent(MainCanvas.instance);
    }

    public void paint(Graphics g, int x, int y, int w, boolean focused) {
        g.setColor(focused ? 0xffdb49 : 0x1a3858);
        g.fillRect(x, y, w, FontRenderer.regular.getHeight() + 6);
        g.setColor(this.enabled ? 0xffffff : 0xdce7f4);
        g.fillRect(x + 2, y + 2, w - 4, FontRenderer.regular.getHeight() + 2);
        String shown = this.text;
        // Password fields show one asterisk per character, so the masked text still tracks the
        // real length.
        if ((this.constraints & TextField.PASSWORD) != 0) {
            shown = "";
            for (int i = 0; i < this.text.length(); i++) shown += "*";
        }
        FontRenderer.regular.drawString(g, shown, x + 5, y + 3, 0);
    }
}
