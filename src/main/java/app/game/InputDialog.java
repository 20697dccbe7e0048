/*
 * Holds an input dialog's prompt, field and OK and Cancel items, and openInputDialog resets all of
 * them at each opening. update checks the keys or on-screen commands each frame and runs at most
 * one action, and paint draws the dialog centred on the screen with a soft-key bar. In number
 * mode, keyPressed edits the text directly.
 */
package app.game;

import app.selnoVo.MainCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * The input dialog: a prompt and one field. Type 0 takes text, 1 a number, 2 a password. OK and
 * Cancel run the given actions, which close the dialog themselves.
 */
public final class InputDialog extends Overlay {
    /**
     * Indexed by the dialog type, so only types 0, 1 and 2 work; any other type throws
     * ArrayIndexOutOfBoundsException on opening.
     */
    private static final int[] CONSTRAINTS = {TextField.ANY, TextField.NUMERIC, TextField.PASSWORD};
    public InputField input = new InputField("", TextField.ANY);
    // The room the player is in.
    public Room current;
    private String prompt = "";
    private MenuItem ok;
    private MenuItem cancel;
    private int type;

    public final void openInputDialog(String prompt, Action ok, Action cancel, int type) {
        this.prompt = prompt;
        this.type = type;
        // A new field is made at each opening, so text from an earlier opening is not kept.
        this.input = new InputField(prompt, CONSTRAINTS[type]);
        this.ok = new MenuItem(Strings.okLabel(), ok);
        this.cancel = new MenuItem(Strings.cancelLabel(), cancel);
    }

    public final void update() {
        // The key state is copied before the checks and the copy is handed to Scene.consume
        // afterwards.
        boolean[] seen = MainCanvas.keyDown.clone();
        MenuItem pressed = null;
        // OK is checked before Cancel and Cancel before edit, so when several are pressed only the
        // first in that order runs.
        if (MainCanvas.keyDown[12] || Scene.isCommandPressed((byte) 0)) {
            pressed = this.ok;
        } else if (MainCanvas.keyDown[13] || Scene.isCommandPressed((byte) 1)) {
            pressed = this.cancel;
        } else if (MainCanvas.keyDown[5] || Scene.isCommandPressed((byte) 2)) {
            pressed = this.input.menuItem;
        }
        Scene.consume(seen);
        if (pressed != null) pressed.action.run();
    }

    // Digits go straight into a number field; '#' deletes the last one.
    public final void keyPressed(int key) {
        String text = this.input.getText();
        // A number field takes at most three digits: typing 7 after "12" gives "127", a fourth
        // digit is ignored, and '#' then gives back "12".
        if (this.type == 1 && key >= '0' && key <= '9' && text.length() < 3) {
            this.input.setText(text + (char) key);
        } else if (this.type == 1 && key == '#' && text.length() > 0) {
            this.input.setText(text.substring(0, text.length() - 1));
        }
    }

    public final void paint(Graphics g) {
        // Undoes any translation left on the graphics, so the coordinates below are absolute
        // screen positions.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        java.util.Vector lines = PopupDialog.wrap(this.prompt, MainCanvas.screenWidth - 40);
        int lineH = Fonts.font.getHeight() + 2;
        // The height fits the wrapped prompt lines, one more line for the field and 30 pixels of
        // padding: two lines at font height 14 give 2*16+16+30 = 78.
        int h = lines.size() * lineH + lineH + 30;
        int y = MainCanvas.centerY - h / 2;
        Scene.drawFrame(10, y, MainCanvas.screenWidth - 20, h, g);
        for (int i = 0; i < lines.size(); i++) {
            Fonts.font.drawString(g, (String) lines.elementAt(i), MainCanvas.centerX, y + 8 + i * lineH, 2);
        }
        this.input.paint(g, 20, y + 12 + lines.size() * lineH, MainCanvas.screenWidth - 40, true);
        // A new bare scene carries the three items only so that paintCommands draws them as the
        // soft-key bar.
        Scene bar = new Scene();
        bar.leftCommand = this.ok;
        bar.centerCommand = this.input.menuItem;
        bar.rightCommand = this.cancel;
        bar.paintCommands(g);
    }
}
