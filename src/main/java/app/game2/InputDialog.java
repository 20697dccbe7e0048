/*
 * A modal input box: a wrapped prompt, one field and a command bar. showInput sets it up with a
 * new field, and update maps the soft keys to OK, Cancel and edit. handleKey lets a number field
 * take digits without the device editor. draw lays everything out centred on the screen.
 */
package app.game2;

import app.cytaTro.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * The input dialog: a prompt and one field. Type 0 takes text, 1 a number, 2 a password. OK and
 * Cancel run the given tasks, which close the dialog themselves.
 */
public final class InputDialog extends MessageBox {
    /**
     * Indexed by the dialog type, so a type outside 0 to 2 fails in showInput.
     */
    private static final int[] CONSTRAINTS = {TextField.ANY, TextField.NUMERIC, TextField.PASSWORD};
    public InputField input = new InputField("", TextField.ANY);
    // The room the player is in.
    public Room selected;
    private String prompt = "";
    private MenuItem ok;
    private MenuItem cancel;
    private int type;

    public final void showInput(String prompt, Task ok, Task cancel, int type) {
        this.prompt = prompt;
        this.type = type;
        // A new field each time, so no text carries over from the last input. The prompt is also
        // the title of the device editor.
        this.input = new InputField(prompt, CONSTRAINTS[type]);
        this.ok = new MenuItem(Strings.confirmLabel(), ok);
        this.cancel = new MenuItem(Strings.cancelLabel(), cancel);
    }

    public final void update() {
        // The held keys are captured and consumed before the chosen task runs. A dialog that the
        // task opens therefore does not see the same key press.
        boolean[] seen = GameCanvas.keyHeld.clone();
        MenuItem pressed = null;
        if (GameCanvas.keyHeld[12] || Dialog.isSoftKeyPressed((byte) 0)) {
            pressed = this.ok;
        } else if (GameCanvas.keyHeld[13] || Dialog.isSoftKeyPressed((byte) 1)) {
            pressed = this.cancel;
        } else if (GameCanvas.keyHeld[5] || Dialog.isSoftKeyPressed((byte) 2)) {
            pressed = this.input.command;
        }
        Dialog.consume(seen);
        if (pressed != null) pressed.action.run();
    }

    // Digits go straight into a number field; '#' deletes the last one.
    public final void handleKey(int key) {
        String text = this.input.getText();
        // A number field keeps at most three digits: "12" plus '7' gives "127", and a fourth digit
        // is ignored.
        if (this.type == 1 && key >= '0' && key <= '9' && text.length() < 3) {
            this.input.setText(text + (char) key);
        } else if (this.type == 1 && key == '#' && text.length() > 0) {
            // '#' removes the last digit, so "127" becomes "12". On an empty field it does
            // nothing.
            this.input.setText(text.substring(0, text.length() - 1));
        }
    }

    public final void draw(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        java.util.Vector lines = PopupMenu.wrap(this.prompt, GameCanvas.screenWidth - 40);
        int lineH = Fonts.font.getHeight() + 2;
        // The height is the prompt lines, one more line for the field, and 30 pixels of margin.
        // With two lines and a 14-pixel font, lineH is 16 and h is 32+16+30 = 78, centred on
        // halfHeight.
        int h = lines.size() * lineH + lineH + 30;
        int y = GameCanvas.halfHeight - h / 2;
        Dialog.drawFrame(10, y, GameCanvas.screenWidth - 20, h, g);
        for (int i = 0; i < lines.size(); i++) {
            Fonts.font.drawString(g, (String) lines.elementAt(i), GameCanvas.halfWidth, y + 8 + i * lineH, 2);
        }
        this.input.paint(g, 20, y + 12 + lines.size() * lineH, GameCanvas.screenWidth - 40, true);
        // A throwaway Dialog draws the bar, so the labels sit in the same places as the keys that
        // update checks.
        Dialog bar = new Dialog();
        bar.leftCommand = this.ok;
        bar.middleCommand = this.input.command;
        bar.rightCommand = this.cancel;
        bar.paintCommands(g);
    }
}
