/*
 * Draws a box with a wrapped prompt, one InputField and a three-command bar, and on each update
 * maps held keys to those commands. openInput must run before update or paint, because it sets the
 * field and the OK and Cancel items, which are null until then. The field's own command opens the
 * device editor. A number dialog also takes digits through handleKey.
 */
package game2;

import game.vellaRo.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * The input dialog: a prompt and one field. Type 0 takes text, 1 a number, 2 a password. OK and
 * Cancel run the given commands, which close the dialog themselves.
 */
public final class InputDialog extends ActiveDialog {
    /**
     * Indexed by the dialog type, so type must be 0, 1 or 2, or openInput throws an index error.
     */
    private static final int[] CONSTRAINTS = {TextField.ANY, TextField.NUMERIC, TextField.PASSWORD};
    public InputField input = new InputField("", TextField.ANY);
    // The room the player is in.
    public Room current;
    private String prompt = "";
    private MenuItem ok;
    private MenuItem cancel;
    private int type;

    public final void openInput(String prompt, Task ok, Task cancel, int type) {
        this.prompt = prompt;
        this.type = type;
        this.input = new InputField(prompt, CONSTRAINTS[type]);
        this.ok = new MenuItem(Strings.confirm(), ok);
        this.cancel = new MenuItem(Strings.cancel(), cancel);
    }

    public final void update() {
        boolean[] seen = GameCanvas.keyDownState.clone();
        MenuItem pressed = null;
        // OK wins over Cancel, and Cancel wins over the field's command, when several keys are
        // down, so at most one command runs per update.
        if (GameCanvas.keyDownState[12] || BaseScreen.isKeyHeld((byte) 0)) {
            pressed = this.ok;
        } else if (GameCanvas.keyDownState[13] || BaseScreen.isKeyHeld((byte) 1)) {
            pressed = this.cancel;
        } else if (GameCanvas.keyDownState[5] || BaseScreen.isKeyHeld((byte) 2)) {
            pressed = this.input.submitCommand;
        }
        // The snapshot taken before the checks is consumed before the chosen command runs.
        BaseScreen.consume(seen);
        if (pressed != null) pressed.command.execute();
    }

    // Digits go straight into a number field; '#' deletes the last one.
    public final void handleKey(int key) {
        String text = this.input.getText();
        // A number field takes at most three digits: with "12", a '5' gives "125", and any further
        // digit is ignored.
        if (this.type == 1 && key >= '0' && key <= '9' && text.length() < 3) {
            this.input.setText(text + (char) key);
        } else if (this.type == 1 && key == '#' && text.length() > 0) {
            this.input.setText(text.substring(0, text.length() - 1));
        }
    }

    public final void paint(Graphics g) {
        // Undoes any translation left by the screen and resets the clip, so the box is placed in
        // screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        java.util.Vector lines = DialogManager.wrap(this.prompt, GameCanvas.screenWidth - 40);
        int lineH = FontRenderer.font.getHeight() + 2;
        // The prompt lines, one line for the field and 30 pixels of margin: two lines at 16 pixels
        // each give 78, centred on halfHeight.
        int h = lines.size() * lineH + lineH + 30;
        int y = GameCanvas.halfHeight - h / 2;
        BaseScreen.drawBox(10, y, GameCanvas.screenWidth - 20, h, g);
        for (int i = 0; i < lines.size(); i++) {
            FontRenderer.font.drawString(g, (String) lines.elementAt(i), GameCanvas.halfWidth, y + 8 + i * lineH, 2);
        }
        this.input.paint(g, 20, y + 12 + lines.size() * lineH, GameCanvas.screenWidth - 40, true);
        // A throwaway screen carries the three commands only so its menu-bar drawing can be
        // reused.
        BaseScreen bar = new BaseScreen();
        bar.leftCommand = this.ok;
        bar.centerCommand = this.input.submitCommand;
        bar.rightCommand = this.cancel;
        bar.paintMenuBar(g);
    }
}
