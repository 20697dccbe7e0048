/*
 * Shows a modal prompt with one input field and a command bar: showInputDialog sets up the prompt,
 * field and actions, update maps keys or buttons to OK, Cancel or the field's edit command,
 * keyPressed edits number fields directly, and paint centres the panel.
 */
package game;

import game.selnoVo.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * The input dialog: a prompt and one field. Type 0 takes text, 1 a number, 2 a password. OK and
 * Cancel run the given actions, which close the dialog themselves.
 */
public final class InputDialog extends Screen {
    /**
     * Indexed by the dialog type, so a type outside 0 to 2 throws in showInputDialog.
     */
    private static final int[] CONSTRAINTS = {TextField.ANY, TextField.NUMERIC, TextField.PASSWORD};
    public InputField inputField = new InputField("", TextField.ANY);
    // The room the player is in.
    public Room current;
    private String prompt = "";
    private MenuItem ok;
    private MenuItem cancel;
    private int type;

    public final void showInputDialog(String prompt, Tickable ok, Tickable cancel, int type) {
        this.prompt = prompt;
        this.type = type;
        // A new field each time, so any earlier text is dropped.
        this.inputField = new InputField(prompt, CONSTRAINTS[type]);
        this.ok = new MenuItem(Strings.okLabel(), ok);
        this.cancel = new MenuItem(Strings.cancelText(), cancel);
    }

    public final void update() {
        // The key state is copied before any action runs, and consume gets that copy.
        boolean[] seen = GameCanvas.keysPressed.clone();
        MenuItem pressed = null;
        // OK wins over Cancel and Cancel over the edit command, so at most one action runs per
        // update.
        if (GameCanvas.keysPressed[12] || isButtonPressed((byte) 0)) {
            pressed = this.ok;
        } else if (GameCanvas.keysPressed[13] || isButtonPressed((byte) 1)) {
            pressed = this.cancel;
        } else if (GameCanvas.keysPressed[5] || isButtonPressed((byte) 2)) {
            pressed = this.inputField.menuItem;
        }
        consume(seen);
        // The action runs last, after the keys are consumed.
        if (pressed != null) pressed.action.update();
    }

    // Digits go straight into a number field; '#' deletes the last one.
    public final void keyPressed(int key) {
        String text = this.inputField.getText();
        // Number fields take at most three digits: "12" plus '7' gives "127", and a further digit
        // is ignored.
        if (this.type == 1 && key >= '0' && key <= '9' && text.length() < 3) {
            this.inputField.setText(text + (char) key);
        } else if (this.type == 1 && key == '#' && text.length() > 0) {
            this.inputField.setText(text.substring(0, text.length() - 1));
        }
    }

    public final void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        java.util.Vector lines = DialogManager.wrap(this.prompt, GameCanvas.screenWidth - 40);
        int lineH = TextRenderer.font.getHeight() + 2;
        // The panel fits the wrapped prompt, one line for the field and 30 pixels of margin; with
        // a 14-pixel font, two lines give 2*16+16+30 = 78.
        int h = lines.size() * lineH + lineH + 30;
        int y = GameCanvas.centerY - h / 2;
        drawPanel(10, y, GameCanvas.screenWidth - 20, h, g);
        for (int i = 0; i < lines.size(); i++) {
            TextRenderer.font.drawString(g, (String) lines.elementAt(i), GameCanvas.centerX, y + 8 + i * lineH, 2);
        }
        this.inputField.paint(g, 20, y + 12 + lines.size() * lineH, GameCanvas.screenWidth - 40, true);
        // A throwaway renderer lends its command drawing to the dialog's three commands.
        UiRenderer bar = new UiRenderer();
        bar.leftCommand = this.ok;
        bar.centerCommand = this.inputField.menuItem;
        bar.rightCommand = this.cancel;
        bar.drawCommands(g);
    }
}
