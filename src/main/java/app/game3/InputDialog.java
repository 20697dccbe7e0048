/*
 * A modal prompt with one input field, drawn as a centred framed box with a command bar. The
 * field's constraint is picked by type. showInput must run before update or paint, because it
 * supplies the OK and Cancel items those methods use.
 */
package app.game3;

import game.cytaTro.MainCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * The input dialog: a prompt and one field. Type 0 takes text, 1 a number, 2 a password. OK and
 * Cancel run the given actions, which close the dialog themselves.
 */
public final class InputDialog extends DialogBase {
    /**
     * Indexed by type 0 to 2. Any other type falls outside this array when showInput looks it up.
     */
    private static final int[] CONSTRAINTS = {TextField.ANY, TextField.NUMERIC, TextField.PASSWORD};
    public FormField input = new FormField("", TextField.ANY);
    // The room the player is in.
    public RoomInfo selected;
    private String prompt = "";
    private MenuItem ok;
    private MenuItem cancel;
    private int type;

    public final void showInput(String prompt, Action ok, Action cancel, int type) {
        this.prompt = prompt;
        this.type = type;
        // A new field is made on each call, so text from an earlier prompt never carries over.
        this.input = new FormField(prompt, CONSTRAINTS[type]);
        this.ok = new MenuItem(Strings.okLabel(), ok);
        this.cancel = new MenuItem(Strings.cancelText(), cancel);
    }

    public final void update() {
        // The key states are copied before the checks and handed to Menu.consume afterwards.
        boolean[] seen = (boolean[]) MainCanvas.keyDown.clone();
        MenuItem pressed = null;
        // Checks run in the order OK, then Cancel, then the field's submit, so only one command
        // fires per update.
        if (MainCanvas.keyDown[12] || Menu.isKeyPressed((byte) 0)) {
            pressed = this.ok;
        } else if (MainCanvas.keyDown[13] || Menu.isKeyPressed((byte) 1)) {
            pressed = this.cancel;
        } else if (MainCanvas.keyDown[5] || Menu.isKeyPressed((byte) 2)) {
            pressed = this.input.submitCommand;
        }
        Menu.consume(seen);
        // The chosen action runs last, after the keys have been consumed.
        if (pressed != null) pressed.action.perform();
    }

    // Digits go straight into a number field; '#' deletes the last one.
    public final void onKey(int key) {
        String text = this.input.getText();
        // Digits are accepted only in a number field, and only up to three: "12" plus '5' gives
        // "125", and a further '7' is ignored.
        if (this.type == 1 && key >= '0' && key <= '9' && text.length() < 3) {
            this.input.setText(text + (char) key);
        } else if (this.type == 1 && key == '#' && text.length() > 0) {
            this.input.setText(text.substring(0, text.length() - 1));
        }
    }

    public final void paint(Graphics g) {
        // Removing any leftover translation makes the box draw in plain screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        java.util.Vector lines = DialogBox.wrap(this.prompt, MainCanvas.screenWidth - 40);
        int lineH = Fonts.menuFont.getHeight() + 2;
        // Height is the wrapped prompt lines, one more line for the field, and 30 px of margin.
        // For two lines of a 14 px font, lineH is 16 and h is 32 + 16 + 30 = 78, centred on
        // halfHeight.
        int h = lines.size() * lineH + lineH + 30;
        int y = MainCanvas.halfHeight - h / 2;
        Menu.drawFrame(10, y, MainCanvas.screenWidth - 20, h, g);
        for (int i = 0; i < lines.size(); i++) {
            Fonts.menuFont.drawString(g, (String) lines.elementAt(i), MainCanvas.halfWidth, y + 8 + i * lineH, 2);
        }
        this.input.paint(g, 20, y + 12 + lines.size() * lineH, MainCanvas.screenWidth - 40, true);
        // A throwaway Menu draws the command bar: OK on the left, the field's submit in the centre
        // and Cancel on the right.
        Menu bar = new Menu();
        bar.leftCommand = this.ok;
        bar.centerCommand = this.input.submitCommand;
        bar.rightCommand = this.cancel;
        bar.drawPanel(g);
    }
}
